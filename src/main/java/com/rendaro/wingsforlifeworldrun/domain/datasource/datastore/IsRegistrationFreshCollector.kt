/*
 * Turns each preference snapshot into the fresh-registration flag and passes it to the wrapped
 * collector, one value per snapshot, in order.
 */
package com.rendaro.wingsforlifeworldrun.domain.datasource.datastore

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class IsRegistrationFreshCollector(
    private val collector: FlowCollector<Boolean?>,
) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        // A missing key reads as false, so the emitted Boolean? is never null.
        val isRegistrationFresh = value[UserPreferences.Keys.isRegistrationFreshKey] ?: false
        collector.emit(isRegistrationFresh)
    }
}
