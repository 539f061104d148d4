/*
 * Stores whether the tooltip should show, replacing any previous value.
 */
package com.rendaro.wingsforlifeworldrun.data.shared

import androidx.datastore.preferences.core.MutablePreferences

private fun MutablePreferences.setShouldShowTooltip(show: Boolean) {
    set(UserPreferences.PreferenceKeys.showTooltip, show)
}
