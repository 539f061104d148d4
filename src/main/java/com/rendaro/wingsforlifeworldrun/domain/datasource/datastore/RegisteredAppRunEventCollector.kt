/*
 * Turns each Preferences snapshot into RunEventData? by decoding the JSON under the current
 * participated event key with the run event adapter.
 */
package com.rendaro.wingsforlifeworldrun.domain.datasource.datastore

import androidx.datastore.preferences.core.Preferences
import com.rendaro.wingsforlifeworldrun.domain.model.RunEventData
import kotlinx.coroutines.flow.FlowCollector
import logging.Logger

internal class RegisteredAppRunEventCollector<T>(
    private val upstream: FlowCollector<RunEventData?>,
    private val userPreferences: UserPreferences,
): FlowCollector<T> {

    override suspend fun emit(value: T) {
        val preferences = value as Preferences
        val json = preferences[UserPreferences.Keys.currentParticipatedEventKey].orEmpty()

        val runEventData = try {
            // A missing or blank value skips the adapter and emits null; decode exceptions are
            // logged and also become null, so collection continues.
            json
                .takeIf(String::isNotBlank)
                ?.let { userPreferences.runEventDataAdapter.fromJson(it) }
        } catch (e: Exception) {
            Logger.log("Json parsing error ${e.message}")
            null
        }

        upstream.emit(runEventData)
    }
}
