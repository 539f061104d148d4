/*
 * Edit block for a preferences transaction. It removes only the global configuration entry.
 */
package com.rendaro.wingsforlifeworldrun.data.shared

import androidx.datastore.preferences.core.MutablePreferences

internal class GlobalConfigEditBlock : suspend (prefs: MutablePreferences) -> Unit {
    override suspend fun invoke(preference: MutablePreferences) {
        preference.remove(UserPreferences.PreferenceKeys.globalConfiguration)
    }
}
