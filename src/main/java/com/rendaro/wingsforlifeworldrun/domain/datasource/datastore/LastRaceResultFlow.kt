/*
 * Presents a Preferences flow as a cold flow of nullable RaceResult values for a fixed run type;
 * each collect call runs the upstream anew with a LastRaceResultCollector.
 */
package com.rendaro.wingsforlifeworldrun.domain.datasource.datastore

import androidx.datastore.preferences.core.Preferences
import com.rendaro.wingsforlifeworldrun.model.race.RaceResult
import com.rendaro.wingsforlifeworldrun.model.race.RunType
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

@Suppress("SpellCheckingInspection", "Unchecked_Cast")
public class LastRaceResultFlow(
                                       public val upstream: Flow<Preferences>,
                                       public val runConfigPreferences: RunConfigPreferences,
                                       public val runType: RunType,) : kotlinx.coroutines.flow.Flow<RaceResult?> {
  /**
   * To read another run type, a separate LastRaceResultFlow is needed, since runType is fixed at
   * construction.
   */
  override suspend fun collect(collector: FlowCollector<RaceResult?>) {
  
    upstream.collect(
        LastRaceResultCollector(collector, runConfigPreferences, runType)
    )
  
  }
}
