/*
 * Writes whether the second audio layer is enabled into mutable preferences, overwriting any
 * previous setting.
 */
package com.rendaro.wingsforlifeworldrun.domain.datasource.datastore

import androidx.datastore.preferences.core.MutablePreferences

internal fun secondAudioLayerEnabledEdit(preferences: MutablePreferences, enabled: Boolean) {
    preferences[UserPreferences.Keys.secondAudioLayerEnabledKey] = enabled
}
