/*
 * Stores the catcher car timer index in the preferences being edited, exactly as given, with no
 * range check.
 */
package com.rendaro.wingsforlifeworldrun.data.shared

import androidx.datastore.preferences.core.MutablePreferences
import com.rendaro.wingsforlifeworldrun.data.shared.UserPreferences.PreferenceKeys

suspend fun MutablePreferences.setCatcherCarTimerIndex(catcherCarTimerIndex: Int) {
  this[PreferenceKeys.catcherCarTimerIndex] = catcherCarTimerIndex
}
