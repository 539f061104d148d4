/*
 * Writes the given Boolean under a key that AppPreferences builds from name, so this flag is
 * stored and looked up per name.
 */
package com.rendaro.wingsforlifeworldrun.domain.datasource.datastore

import androidx.datastore.preferences.core.MutablePreferences

internal class SetUserAlreadyRanEdit(
    private val appPreferences: AppPreferences,
    private val name: String,
    private val value: Boolean
) {
    suspend operator fun invoke(preferences: MutablePreferences) {
        preferences[appPreferences.userAlreadyRanKey(name)] = value
    }
}
