/*
 * Maps each preferences snapshot to the stored country list by parsing its JSON string.
 * CountriesFlow places this collector between the DataStore and its own collector.
 */
package com.rendaro.wingsforlifeworldrun.domain.datasource.datastore

import androidx.datastore.preferences.core.Preferences
import com.rendaro.wingsforlifeworldrun.model.event.CountryData
import kotlinx.coroutines.flow.FlowCollector
import logging.Logger

internal class CountriesCollector<T>(
    private val upstream: FlowCollector<List<CountryData>?>,
    private val preferences: UserPreferences,
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        return upstream.emit(
            ((value as Preferences)[UserPreferences.Keys.countryListKey] ?: "").let { countriesString ->
                try {
                    preferences.countryListAdapter.fromJson(
                        countriesString,
                    )
                } catch (e: Exception) {
                    Logger.error("Json parsing error ${e.message}")
                    null
                }
            },
        )
    }
}
