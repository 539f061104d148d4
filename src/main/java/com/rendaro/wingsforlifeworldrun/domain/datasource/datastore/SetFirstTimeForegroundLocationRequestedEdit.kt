/*
 * Records that foreground location was requested by writing true under its flag key; this edit
 * only ever writes true.
 */
package com.rendaro.wingsforlifeworldrun.domain.datasource.datastore

import androidx.datastore.preferences.core.MutablePreferences

internal class SetFirstTimeForegroundLocationRequestedEdit {
    suspend operator fun invoke(preferences: MutablePreferences) {
        preferences[AppPreferences.firstTimeForegroundLocationRequestedKey] = true
    }
}
