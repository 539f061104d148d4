/*
 * Decodes the JSON stored under individualRunEventKey in each Preferences snapshot into a
 * RunEventItem via userPreferences.runEventItemAdapter. It emits the item downstream, or null when
 * decoding throws.
 */
package com.rendaro.wingsforlifeworldrun.domain.datasource.datastore

import logging.Logger
import androidx.datastore.preferences.core.Preferences
import com.rendaro.wingsforlifeworldrun.model.event.RunEventItem
import kotlinx.coroutines.flow.FlowCollector

internal class RunEventItemCollector<T>(
    private val downstream: FlowCollector<RunEventItem?>,
    private val userPreferences: UserPreferences,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        val repositoryQuery = (value as Preferences)[UserPreferences.Keys.individualRunEventKey] ?: ""

        val response: RunEventItem? = try {
            userPreferences.runEventItemAdapter.fromJson(repositoryQuery)
        } catch (e: Exception) {
            Logger.e("Json parsing error ${e.message}")
            null
        }

        downstream.emit(response)
    }
}
