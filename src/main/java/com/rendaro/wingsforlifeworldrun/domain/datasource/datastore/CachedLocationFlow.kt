/*
 * Maps a Preferences flow to the stored cached location. Each collect passes the upstream through
 * a new CachedLocationCollector, which shares the given RunConfigPreferences for parsing and for
 * clearing unreadable data.
 */
package com.rendaro.wingsforlifeworldrun.domain.datasource.datastore

import androidx.datastore.preferences.core.Preferences
import com.rendaro.wingsforlifeworldrun.model.race.CachedLocation
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CachedLocationFlow(
    private val upstream: Flow<Preferences>,
    private val runConfigPreferences: RunConfigPreferences,
) : Flow<CachedLocation?> {
    override suspend fun collect(collector: FlowCollector<CachedLocation?>) {
        upstream.collect(
            CachedLocationCollector(
                downstream = collector,
                runConfigPreferences = runConfigPreferences
            )
        )
    }
}
