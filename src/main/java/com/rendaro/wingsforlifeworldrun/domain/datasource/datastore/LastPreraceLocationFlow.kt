/*
 * Wraps the preferences upstream as a flow of the last pre-race location, creating one
 * LastPreraceLocationCollector per collect and giving it the RunConfigPreferences whose adapter
 * and store it uses.
 */
package com.rendaro.wingsforlifeworldrun.domain.datasource.datastore

import androidx.datastore.preferences.core.Preferences
import com.rendaro.wingsforlifeworldrun.model.race.CachedLocation
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class LastPreraceLocationFlow(
    private val upstream: Flow<Preferences>,
    private val preferences: RunConfigPreferences
) : Flow<CachedLocation?> {
    override suspend fun collect(collector: FlowCollector<CachedLocation?>) {
        upstream.collect(LastPreraceLocationCollector(collector, preferences))
    }
}
