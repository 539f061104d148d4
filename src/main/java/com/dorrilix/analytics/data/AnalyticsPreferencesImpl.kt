/*
 * Stores analytics state in a Preferences DataStore: the configuration as a JSON string, the
 * session id, and two Long times. Each getter reads the current snapshot once. Each setter runs
 * its own edit. preferencesFlow maps every store emission to a parsed Configuration, or to null
 * when parsing throws.
 */
package com.dorrilix.analytics.data

import android.content.Context
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import com.fasterxml.jackson.databind.ObjectMapper
import com.dorrilix.analytics.data.models.Configuration
import com.dorrilix.analytics.domain.AppLogger
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

internal class AnalyticsPreferencesImpl(
    private val context: Context,
    private val logger: AppLogger,
) : AnalyticsPreferences {
    /**
     * Every read and write goes through the DataStore file with this name.
     */
    private val Context.dataStore by preferencesDataStore(name = "rbak-analytics-android")

    private val objectMapper = ObjectMapper()

    override suspend fun getSessionId(): String? = readValue(sessionIdKey)

    /**
     * distinctUntilChanged compares with equals, so writes to other keys re-emit only when the
     * parsed value differs from the last one.
     */
    override val preferencesFlow: Flow<Configuration?>
        get() =
            context.dataStore.data.map { preferences ->
                when {
                    else ->
                        try {
                            // Malformed JSON throws here, and the catch below turns it into a null
                            // emission after logging.
                            objectMapper.readValue(preferences[configKey], Configuration::class.java)
                        } catch (e: Exception) {
                            logger.logError("Failed to get config cache: Json parsing error ${e.message}")
                            null
                        }
                }
            }.distinctUntilChanged()

    override suspend fun setSessionId(value: String) = writeValue(sessionIdKey, value)

    override suspend fun getLastAnalyticsRecordTime(): Long? = readValue(lastAnalyticsRecordTimeKey)

    override suspend fun setSessionIdGenerationTime(value: Long) = writeValue(sessionIdGenerationTimeKey, value)

    override suspend fun getSessionIdGenerationTime(): Long? = readValue(sessionIdGenerationTimeKey)

    /**
     * Uses the same ObjectMapper that preferencesFlow parses with, so the stored string is what
     * that flow later reads.
     */
    override suspend fun saveConfig(config: Configuration) =
        writeValue(
            configKey,
            objectMapper.writeValueAsString(config),
        )

    override suspend fun setLastAnalyticsRecordTime(value: Long) = writeValue(lastAnalyticsRecordTimeKey, value)

    /**
     * Takes one snapshot with first() and returns the key's value, or null if the key was never
     * written.
     */
    private suspend fun <T> readValue(key: Preferences.Key<T>): T? =
        context.dataStore.data
            .map { preferences -> preferences[key] }
            .first()

    /**
     * Each call is its own edit transaction, so writing several keys this way does not update them
     * together.
     */
    private suspend fun <T> writeValue(
        key: Preferences.Key<T>,
        value: T,
    ) {
        context.dataStore.edit { store -> store[key] = value }
    }

    /**
     * These names are the stored identifiers; renaming one leaves values already saved under the
     * old name unread.
     */
    private companion object PreferencesKeys {
        val configKey = stringPreferencesKey("config")
        val sessionIdKey = stringPreferencesKey("sessionId")
        val sessionIdGenerationTimeKey = longPreferencesKey("sessionIdGenerationTime")
        val lastAnalyticsRecordTimeKey = longPreferencesKey("lastAnalyticsRecordTime")
    }
}
