/*
 * Records whether the user has already run, writing the flag to its preference key.
 */
package com.rendaro.wingsforlifeworldrun.data.shared

import androidx.datastore.preferences.core.MutablePreferences

private fun MutablePreferences.setUserAlreadyRan(alreadyRan: Boolean) {
    set(UserPreferences.PreferenceKeys.userAlreadyRan2023, alreadyRan)
}
