/*
 * Reads the catcher car timer index from a single Preferences snapshot.
 */
package com.rendaro.wingsforlifeworldrun.domain.datasource.datastore

import androidx.datastore.preferences.core.Preferences
import com.rendaro.wingsforlifeworldrun.domain.datasource.datastore.UserPreferences.Keys.catcherCarTimerIndexKey

internal fun Preferences.carTimerIndexValue(): Int {
    // An unset key falls back to index 0.
    return this[catcherCarTimerIndexKey] ?: 0
}
