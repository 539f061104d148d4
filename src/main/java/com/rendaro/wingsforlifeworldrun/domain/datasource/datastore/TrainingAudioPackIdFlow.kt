package com.rendaro.wingsforlifeworldrun.domain.datasource.datastore

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class TrainingAudioPackIdFlow(
    private val upstream: Flow<Preferences>,
): Flow<String?> {

    /**
     * Every upstream snapshot yields one emission, even when the id has not changed.
     */
    override suspend fun collect(collector: FlowCollector<String?>) {
        upstream.collect(
            TrainingAudioPackIdFlowMapper(upstream = collector)
        )
    }
}
