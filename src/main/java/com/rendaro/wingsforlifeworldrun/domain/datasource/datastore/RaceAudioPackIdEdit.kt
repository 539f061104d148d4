/*
 * Stores the race-day audio pack identifier in mutable preferences, replacing any earlier value.
 */
package com.rendaro.wingsforlifeworldrun.domain.datasource.datastore

import androidx.datastore.preferences.core.MutablePreferences

internal fun raceAudioPackIdEdit(preferences: MutablePreferences, packId: String) {
    preferences[UserPreferences.Keys.raceDayAudioPackIdKey] = packId
}
