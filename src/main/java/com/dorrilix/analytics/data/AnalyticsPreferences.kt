/*
 * Defines the suspend storage contract for the cached configuration, the session id, its
 * generation time and the last analytics record time.
 */
package com.dorrilix.analytics.data

import com.dorrilix.analytics.data.models.Configuration
import kotlinx.coroutines.flow.Flow

internal interface AnalyticsPreferences {
    suspend fun getSessionId(): String?

    val preferencesFlow: Flow<Configuration?>

    suspend fun setSessionId(value: String)

    /**
     * Returns null until a record time has been stored.
     */
    suspend fun getLastAnalyticsRecordTime(): Long?

    suspend fun setSessionIdGenerationTime(value: Long)

    suspend fun getSessionIdGenerationTime(): Long?

    suspend fun saveConfig(config: Configuration)

    suspend fun setLastAnalyticsRecordTime(value: Long)
}
