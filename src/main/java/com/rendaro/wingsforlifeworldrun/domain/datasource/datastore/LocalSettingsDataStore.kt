/*
 * Reads and writes the time offset held in the local settings DataStore: callers observe the
 * offset as a Flow and store a new value with a suspend call.
 */
package com.rendaro.wingsforlifeworldrun.domain.datasource.datastore

import android.content.Context
import com.rendaro.wingsforlifeworldrun.LocalSettings
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class LocalSettingsDataStore(private val context: Context) {
    /**
     * Emits the current offset and again after each settings update.
     */
    private val offsetFlow: Flow<Long> = context.localSettingsDataStore.data.map { localSettings ->
        localSettings.timeOffsetMs
    }

    fun getOffsetFlow(): Flow<Long> {
        return offsetFlow
    }

    suspend fun setOffsetFromBootTimeMs(timeOffset: Long): LocalSettings {
        return withContext(Dispatchers.IO) {
            // updateData swaps the whole settings object, so toBuilder carries the other fields
            // over unchanged while only the offset is replaced.
            context.localSettingsDataStore.updateData { localSettings ->
                localSettings.toBuilder()
                    .setTimeOffsetMs(timeOffset)
                    .build()
            }
        }
    }
}
