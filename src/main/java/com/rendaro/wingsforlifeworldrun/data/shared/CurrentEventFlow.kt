/*
 * Flow of the current event. Each collect call runs the preferences source through a new
 * CurrentEventCollector, so every snapshot produces one EventResponse or null.
 */
package com.rendaro.wingsforlifeworldrun.data.shared

import androidx.datastore.preferences.core.Preferences
import com.rendaro.wingsforlifeworldrun.data.network.EventApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CurrentEventFlow(
    private val source: Flow<Preferences>,
    private val userPreferences: UserPreferences
) :
    Flow<EventApi.EventResponse?> {
    override suspend fun collect(collector: FlowCollector<EventApi.EventResponse?>) {
        source.collect(CurrentEventCollector(collector, userPreferences))
    }
}
