/*
 * Stores the training audio pack identifier in mutable preferences, replacing any existing value.
 */
package com.rendaro.wingsforlifeworldrun.domain.datasource.datastore

import androidx.datastore.preferences.core.MutablePreferences

internal fun trainingAudioPackIdEdit(preferences: MutablePreferences, packId: String) {
    preferences[UserPreferences.Keys.trainingAudioPackIdKey] = packId
}
