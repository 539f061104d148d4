/*
 * Drops the overridden race time entry from a mutable preferences edit, using the UserPreferences
 * key.
 */
package com.rendaro.wingsforlifeworldrun.domain.datasource.datastore

import androidx.datastore.preferences.core.MutablePreferences

suspend fun removeOverriddenRaceTimeData(preferences: MutablePreferences) {
    preferences.remove(UserPreferences.Keys.overriddenRaceTimeDataKey)
}
