/*
 * Maps a Preferences flow to nullable CachedLocation values by collecting the upstream through a
 * CachedCalibratedLocationCollector built with the given RunConfigPreferences.
 */
package com.rendaro.wingsforlifeworldrun.domain.datasource.datastore

import com.rendaro.wingsforlifeworldrun.model.race.CachedLocation
import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class CachedLocationMappingFlow(
    private val upstream: Flow<Preferences>,
    private val runConfigPreferences: RunConfigPreferences,
) : Flow<CachedLocation?> {
    override suspend fun collect(collector: FlowCollector<CachedLocation?>) {
        // Each collect call builds a new collector, so separate collections share no collector
        // state.
        upstream.collect(
            CachedCalibratedLocationCollector<Preferences>(
                collector,
                runConfigPreferences
            )
        )
    }
}
