/*
 * Writes the audio-confirmed flag into a preference edit, replacing any earlier value.
 */
package com.rendaro.wingsforlifeworldrun.domain.datasource.datastore

import androidx.datastore.preferences.core.MutablePreferences

internal fun MutablePreferences.applyAudioConfirmed(confirmed: Boolean) {
    this[UserPreferences.Keys.audioConfirmedKey] = confirmed
}
