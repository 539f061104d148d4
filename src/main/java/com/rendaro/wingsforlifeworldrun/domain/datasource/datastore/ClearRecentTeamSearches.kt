/*
 * Removes the recent team searches entry from a mutable preferences edit.
 */
package com.rendaro.wingsforlifeworldrun.domain.datasource.datastore

import androidx.datastore.preferences.core.MutablePreferences

internal fun clearRecentTeamSearches(preferences: MutablePreferences) {
    preferences.remove(UserPreferences.Keys.recentTeamSearchesKey)
}
