/*
 * Maps the stored integer to an AudioLayer, where 0, 1 and 2 pick Default, Core and Entertainment
 * and a missing value also gives Entertainment. Any other number throws IllegalStateException out
 * of the collection.
 */
package com.rendaro.wingsforlifeworldrun.domain.datasource.datastore

import androidx.datastore.preferences.core.Preferences
import com.rendaro.wingsforlifeworldrun.domain.model.AudioLayer
import kotlinx.coroutines.flow.FlowCollector

class EnabledAudioLayerCollector<T>(
    private val downstream: FlowCollector<T>,
) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        val data = value[UserPreferences.Keys.enabledAudioLayerKey].let {
            when (it) {
                0 -> AudioLayer.Default
                1 -> AudioLayer.Core
                2 -> AudioLayer.Entertainment
                null -> AudioLayer.Entertainment
                else -> error("Invalid value")
            }
        }
        downstream.emit(data as T)
    }
}
