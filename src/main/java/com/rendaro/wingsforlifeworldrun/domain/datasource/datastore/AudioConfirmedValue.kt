/*
 * Reads the audio-confirmed Boolean from a single Preferences snapshot.
 */
package com.rendaro.wingsforlifeworldrun.domain.datasource.datastore

import androidx.datastore.preferences.core.Preferences
import com.rendaro.wingsforlifeworldrun.domain.datasource.datastore.UserPreferences.Keys.audioConfirmedKey

internal fun Preferences.audioConfirmedValue(): Boolean {
    // An absent entry reads as false, the same as an explicit unconfirmed value.
    return this[audioConfirmedKey] ?: false
}
