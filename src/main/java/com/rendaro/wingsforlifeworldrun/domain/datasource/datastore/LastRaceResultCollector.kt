/*
 * Emits the last stored race result for one run type from each Preferences snapshot. The key comes
 * from runConfigPreferences for that run type; a missing key yields null without parsing, while a
 * parse failure logs, deletes that key through the shared DataStore and emits null.
 */
package com.rendaro.wingsforlifeworldrun.domain.datasource.datastore

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import com.rendaro.wingsforlifeworldrun.model.race.RaceResult
import com.rendaro.wingsforlifeworldrun.model.race.RunType
import kotlinx.coroutines.flow.FlowCollector
import logging.Logger

@Suppress("SpellCheckingInspection", "Unchecked_Cast")
public class LastRaceResultCollector<T>(
                                               public val upstream: FlowCollector<RaceResult?>,
                                               public val runConfigPreferences: RunConfigPreferences,
                                               public val runType: RunType,) : kotlinx.coroutines.flow.FlowCollector<T> {
  override suspend fun emit(value: T) {
          val it: Preferences = value as Preferences 
          val preferenceKey = runConfigPreferences.resultKeyFor(runType) 
          val parsedValue = try {
            val lastRunResultRawString = it[preferenceKey]
           // Only a present string reaches the adapter; unlike the search collectors, absence
           // never triggers the removal path.
           lastRunResultRawString?.let { rawResult -> runConfigPreferences.raceResultAdapter.fromJson(rawResult) }
          } catch (parsingException: Exception) {
            // Only the run type is logged, not the exception message.
            Logger.logger.logError("Failed to parse last run result $runType")
            // Drop the stored result that could not be parsed
            runConfigPreferences.dataStore.edit { preferences -> preferences.remove(preferenceKey) }
            null
          } 
          upstream.emit(parsedValue) 
  }
}
