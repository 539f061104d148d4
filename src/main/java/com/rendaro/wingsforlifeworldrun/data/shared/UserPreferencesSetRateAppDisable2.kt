/*
 * Turns off the rate-app preference by writing false to its key.
 */
package com.rendaro.wingsforlifeworldrun.data.shared

import androidx.datastore.preferences.core.MutablePreferences

private fun MutablePreferences.setRateAppDisable() {
    set(UserPreferences.PreferenceKeys.rateApp, false)
}
