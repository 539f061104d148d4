/*
 * Writes the Boolean given at construction under the unauthorized logout flag key, so the same
 * edit can set the flag or clear it.
 */
package com.rendaro.wingsforlifeworldrun.domain.datasource.datastore

import androidx.datastore.preferences.core.MutablePreferences

internal class SetUnauthorizedLogoutEdit(private val value: Boolean) {
    suspend operator fun invoke(preferences: MutablePreferences) {
        preferences[AppPreferences.unauthorizedLogoutKey] = value
    }
}
