/*
 * Removes the stored overridden race time data from the preferences being edited.
 */
package com.rendaro.wingsforlifeworldrun.data.shared

import androidx.datastore.preferences.core.MutablePreferences

internal fun MutablePreferences.clearOverriddenRaceTimeData() {
    remove(UserPreferences.PreferenceKeys.overriddenRaceTimeData)
}
