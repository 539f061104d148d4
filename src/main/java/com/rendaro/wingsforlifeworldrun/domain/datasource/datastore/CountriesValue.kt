/*
 * Decodes the stored country list JSON with the adapter from UserPreferences, logging and
 * returning null on any parse exception.
 */
package com.rendaro.wingsforlifeworldrun.domain.datasource.datastore

import androidx.datastore.preferences.core.Preferences
import com.rendaro.wingsforlifeworldrun.domain.datasource.datastore.UserPreferences.Keys.countryListKey
import com.rendaro.wingsforlifeworldrun.model.event.CountryData
import timber.log.Timber

internal fun Preferences.countriesValue(
    userPreferences: UserPreferences
): List<CountryData>? {
    val json = this[countryListKey] ?: ""
    // Unlike configurationValue, a failure leaves the stored entry in place, since this function
    // is not suspend and makes no edit.
    return try {
        userPreferences.countryListAdapter.fromJson(json)
    } catch (e: Exception) {
        Timber.e("Json parsing error " + e.message)
        null
    }
}
