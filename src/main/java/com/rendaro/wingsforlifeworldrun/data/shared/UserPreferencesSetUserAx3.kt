package com.rendaro.wingsforlifeworldrun.data.shared

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import com.rendaro.wingsforlifeworldrun.domain.entity.UserAxTriggers

// Stores the triggers under the given key as their serialized string form.
private fun MutablePreferences.setUserAx(
    key: Preferences.Key<String>,
    userPreferences: UserPreferences,
    triggers: UserAxTriggers
) {
    set(key, userPreferences.userAxTriggersAdapter.toJson(triggers))
}
