package com.dorrilix.analytics.data

import com.dorrilix.analytics.data.models.Configuration
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.withContext
import java.io.IOException

internal class ConfigRepositoryImpl(
    private val api: AnalyticsApi,
    private val prefs: AnalyticsPreferences,
) : ConfigRepository {
    override suspend fun fetchConfig(url: String): Configuration {
        // Runs on IO because both the cache write and the cache read touch disk.
        return withContext(Dispatchers.IO) {
            // Non-2xx and empty responses become failures and take the cache path. Network
            // exceptions thrown by getConfig also take the cache path.
            val result = try {
                api.getConfig(url).toResult()
            } catch (e: IOException) {
                null
            }
            if (result != null && result.isSuccess) {
                val config = result.getOrThrow()
                // The cache is written only on success, so a failed fetch never replaces the last
                // good config.
                prefs.saveConfig(config)
                config
            } else {
                // Fall back to the cached config when the request fails
                prefs.preferencesFlow.firstOrNull() ?: throw NoConfigException
            }
        }
    }
}
