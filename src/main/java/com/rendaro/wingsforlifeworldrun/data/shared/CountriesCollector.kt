/*
 * Maps each preferences snapshot to the stored country list by decoding its JSON. If decoding
 * throws, it emits null instead of failing the flow.
 */
package com.rendaro.wingsforlifeworldrun.data.shared

import androidx.datastore.preferences.core.Preferences
import com.rendaro.wingsforlifeworldrun.data.network.EventApi
import kotlinx.coroutines.flow.FlowCollector
import logging.Logger

internal class CountriesCollector(
    private val collector: FlowCollector<List<EventApi.CountryData>?>,
    private val userPreferences: UserPreferences
) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        // An absent key reaches the adapter as an empty string.
        val jsonValue = value[UserPreferences.PreferenceKeys.countryList].orEmpty()
        val countriesList = try {
            userPreferences.countriesAdapter.fromJson(jsonValue)
        } catch (e: Exception) {
            Logger.e("Json parsing error ${e.message}")
            null
        }
        collector.emit(countriesList)
    }
}
