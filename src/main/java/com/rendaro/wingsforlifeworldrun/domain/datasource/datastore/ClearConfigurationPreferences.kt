/*
 * Deletes the stored app configuration JSON from preferences being edited; configurationValue
 * calls it inside dataStore.edit after a parse failure.
 */
package com.rendaro.wingsforlifeworldrun.domain.datasource.datastore

import androidx.datastore.preferences.core.MutablePreferences
import com.rendaro.wingsforlifeworldrun.domain.datasource.datastore.AppPreferences.Companion.appConfigurationKey

internal suspend fun MutablePreferences.clearConfigurationPreferences() {
    remove(appConfigurationKey)
}
