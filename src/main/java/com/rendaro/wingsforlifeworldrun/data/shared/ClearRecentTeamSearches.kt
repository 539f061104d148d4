/*
 * Removes the recent team searches entry from the preferences being edited, leaving other keys
 * untouched.
 */
package com.rendaro.wingsforlifeworldrun.data.shared

import androidx.datastore.preferences.core.MutablePreferences

internal fun MutablePreferences.clearRecentTeamSearches() {
    remove(UserPreferences.PreferenceKeys.recentTeamSearches)
}
