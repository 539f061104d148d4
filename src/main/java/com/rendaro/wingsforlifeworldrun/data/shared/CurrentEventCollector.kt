/*
 * Decodes the stored current-participated event from each preferences snapshot and emits the
 * EventResponse. It emits null when nothing usable is stored or when decoding fails.
 */
package com.rendaro.wingsforlifeworldrun.data.shared

import androidx.datastore.preferences.core.Preferences
import com.rendaro.wingsforlifeworldrun.data.network.EventApi
import kotlinx.coroutines.flow.FlowCollector
import logging.Logger

internal class CurrentEventCollector(
    private val collector: FlowCollector<EventApi.EventResponse?>,
    private val userPreferences: UserPreferences
) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        val jsonValue = value[UserPreferences.PreferenceKeys.currentParticipatedEvent].orEmpty()
        val countriesList = try {
            // Missing or blank text skips the adapter and yields null. For example, "   " gives
            // null without any parse attempt.
            val jsonToObject = jsonValue.takeIf { it.isNotBlank() }?.let {
                userPreferences.currentEventAdapter.fromJson(jsonValue)
            }
            jsonToObject
        } catch (e: Exception) {
            Logger.e("Json parsing error ${e.message}")
            null
        }
        collector.emit(countriesList)
    }
}
