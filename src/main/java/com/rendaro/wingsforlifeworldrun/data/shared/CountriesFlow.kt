/*
 * Exposes the stored country list as a flow. Each collect call wraps the downstream collector in a
 * new CountriesCollector, so every source emission yields one list or null.
 */
package com.rendaro.wingsforlifeworldrun.data.shared

import androidx.datastore.preferences.core.Preferences
import com.rendaro.wingsforlifeworldrun.data.network.EventApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CountriesFlow(
    private val source: Flow<Preferences>,
    private val userPreferences: UserPreferences
) :
    Flow<List<EventApi.CountryData>?> {
    override suspend fun collect(collector: FlowCollector<List<EventApi.CountryData>?>) {
        source.collect(CountriesCollector(collector, userPreferences))
    }
}
