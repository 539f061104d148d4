/*
 * Deletes the stored app configuration entry from mutable preferences inside a DataStore edit.
 */
package com.rendaro.wingsforlifeworldrun.data.shared

import androidx.datastore.preferences.core.MutablePreferences

internal fun MutablePreferences.clearConfigurationEdit() {
  remove(UserPreferences.PreferenceKeys.appConfiguration)
}
