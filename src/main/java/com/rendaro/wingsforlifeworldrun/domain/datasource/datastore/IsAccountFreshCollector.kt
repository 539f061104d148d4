/*
 * Turns each preference snapshot into the fresh-account flag and passes it to the wrapped
 * collector, one value per snapshot, in order.
 */
package com.rendaro.wingsforlifeworldrun.domain.datasource.datastore

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class IsAccountFreshCollector(
    private val collector: FlowCollector<Boolean?>,
) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        // A missing key reads as false, so the emitted Boolean? is never null.
        val isAccountFresh = value[UserPreferences.Keys.isAccountFreshKey] ?: false
        collector.emit(isAccountFresh)
    }
}
