/*
 * Stores the distance unit flag, where true means kilometres, in the preferences being edited.
 */
package com.rendaro.wingsforlifeworldrun.data.shared

import androidx.datastore.preferences.core.MutablePreferences
import com.rendaro.wingsforlifeworldrun.data.shared.UserPreferences.PreferenceKeys

suspend fun MutablePreferences.setDistanceUnitIsKm(isKm: Boolean) {
  this[PreferenceKeys.distanceUnitIsKm] = isKm
}
