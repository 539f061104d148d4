/*
 * Exposes the country list as a cold Flow. Each collect subscribes to the given preferences flow
 * and routes every snapshot through a new CountriesCollector, which emits the parsed list or null
 * downstream.
 */
package com.rendaro.wingsforlifeworldrun.domain.datasource.datastore

import androidx.datastore.preferences.core.Preferences
import com.rendaro.wingsforlifeworldrun.model.event.CountryData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class CountriesFlow(
    private val upstream: Flow<Preferences>,
    private val preferences: UserPreferences,
) : Flow<List<CountryData>?> {

    override suspend fun collect(collector: FlowCollector<List<CountryData>?>) {
        return upstream.collect(
            CountriesCollector(
                upstream = collector,
                preferences = preferences,
            ),
        )
    }
}
