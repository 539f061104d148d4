/*
 * Decodes the configuration JSON in each Preferences snapshot and emits it downstream. When
 * parsing throws, it deletes the stored entry, logs the message and emits null instead, so a bad
 * value does not end the flow.
 */
package com.rendaro.wingsforlifeworldrun.domain.datasource.datastore

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import com.rendaro.wingsforlifeworldrun.model.config.Configuration
import kotlinx.coroutines.flow.FlowCollector
import logging.Logger

@Suppress("SpellCheckingInspection", "Unchecked_Cast")
public class ConfigurationCollector<T>(public val upstream: FlowCollector<Configuration?>,
                                              public val appPreferences: AppPreferences,
                                              public val dataStore: DataStore<Preferences>,) :
    kotlinx.coroutines.flow.FlowCollector<T> {
  override suspend fun emit(value: T) {
          val it:Preferences = value as Preferences
          val configuration = try {
            // A missing key is passed to the adapter as an empty string rather than skipped.
            val hashedConfData = it[AppPreferences.appConfigurationKey] ?: ""
            appPreferences.configurationAdapter.fromJson(hashedConfData)
          } catch (e: Exception) {
            // Drop the stored configuration that could not be parsed
            dataStore.edit { preferences -> preferences.remove(AppPreferences.appConfigurationKey) }
            Logger.logger.logError("Json parsing error ${e.message}")
            // The edit is awaited before null is emitted; if the edit itself throws, that
            // exception leaves emit and nothing is emitted.
            null
          } 
          upstream.emit(configuration) 
  }
}
