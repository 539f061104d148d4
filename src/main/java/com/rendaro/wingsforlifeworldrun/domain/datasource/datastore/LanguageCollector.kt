/*
 * Maps each Preferences snapshot to a language string, taking languageKey when set and otherwise
 * the default locale's language, which is read anew on every emission.
 */
package com.rendaro.wingsforlifeworldrun.domain.datasource.datastore

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector
import java.util.Locale

class LanguageCollector<T>(
    private val downstream: FlowCollector<String>,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        val preferences = (value as Preferences)
        val language: String =
            preferences[UserPreferences.Keys.languageKey] ?: Locale.getDefault().language

        downstream.emit(language)
    }
}
