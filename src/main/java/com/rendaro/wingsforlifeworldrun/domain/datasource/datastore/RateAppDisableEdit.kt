/*
 * Turns the rate-app flag off by writing false under its key in mutable preferences.
 */
package com.rendaro.wingsforlifeworldrun.domain.datasource.datastore

import androidx.datastore.preferences.core.MutablePreferences

internal fun rateAppDisableEdit(preferences: MutablePreferences) {
    preferences[UserPreferences.Keys.rateAppKey] = false
}
