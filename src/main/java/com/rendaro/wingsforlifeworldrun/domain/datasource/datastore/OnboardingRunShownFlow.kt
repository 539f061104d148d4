/*
 * Exposes a Preferences flow as a Flow of Boolean; each collect call subscribes upstream with its
 * own new OnboardingRunShownCollector around the caller's collector.
 */
package com.rendaro.wingsforlifeworldrun.domain.datasource.datastore

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class OnboardingRunShownFlow(
    private val flow: Flow<Preferences>
) : Flow<Boolean> {

    override suspend fun collect(collector: FlowCollector<Boolean>) {
        flow.collect(
            OnboardingRunShownCollector(collector)
        )
    }
}
