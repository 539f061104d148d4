/*
 * A cold Flow of the race-day audio pack id. Each collect subscribes to the preferences flow
 * through a new RaceAudioPackIdCollector, so every snapshot yields one value, repeats included.
 */
package com.rendaro.wingsforlifeworldrun.domain.datasource.datastore

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class RaceAudioPackIdFlow(
    private val upstream: Flow<Preferences>,
) : Flow<String?> {

    override suspend fun collect(collector: FlowCollector<String?>) {
        return upstream.collect(
            RaceAudioPackIdCollector(
                upstream = collector,
            ),
        )
    }
}
