/*
 * Turns each Preferences snapshot into a Boolean and passes the stored showOnboardingRunKey value
 * to the wrapped collector.
 */
package com.rendaro.wingsforlifeworldrun.domain.datasource.datastore

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class OnboardingRunShownCollector(
    private val collector: FlowCollector<Boolean>
) : FlowCollector<Preferences> {

    override suspend fun emit(value: Preferences) {
        // A missing key emits false, so downstream gets a value for every snapshot.
        collector.emit(
            value[UserPreferences.Keys.showOnboardingRunKey] ?: false
        )
    }
}
