/*
 * For each preferences snapshot, emits the app's language code.
 */
package com.rendaro.wingsforlifeworldrun.data.shared

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector
import java.util.Locale

internal class LanguageCollector(
    private val collector: FlowCollector<String>
) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        // A stored language takes precedence. Otherwise the default locale's language is read
        // again on every snapshot, so a locale change appears on the next emission.
        val language =
            value[UserPreferences.PreferenceKeys.language] ?: Locale.getDefault().language
        collector.emit(language)
    }
}
