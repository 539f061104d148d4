/*
 * Writes the catcher-car timer index into a preference edit, with no range check.
 */
package com.rendaro.wingsforlifeworldrun.domain.datasource.datastore

import androidx.datastore.preferences.core.MutablePreferences

internal fun MutablePreferences.applyCatcherCarTimerIndex(index: Int) {
    this[UserPreferences.Keys.catcherCarTimerIndexKey] = index
}
