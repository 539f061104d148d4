/*
 * An extension lambda on mutable preferences stores audio triggers as JSON under a key the caller
 * chooses, or removes that key when triggers are null.
 */
package com.rendaro.wingsforlifeworldrun.domain.datasource.datastore

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import com.rendaro.wingsforlifeworldrun.model.audio.UserAxTriggers

internal val UserAxEdit: MutablePreferences.(
    UserAxTriggers?,
    Preferences.Key<String>,
    UserPreferences,
) -> Unit = { triggers, preferenceKey, preferences ->
    if (triggers != null) {
        // Encoded by the adapter from the passed UserPreferences instance.
        this[preferenceKey] = preferences.userAxTriggersAdapter.toJson(triggers)
    } else {
        this.remove(preferenceKey)
    }
}
