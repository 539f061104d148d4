package com.dorrilix.analytics.data

import com.dorrilix.analytics.data.models.Configuration

/**
 * The implementation falls back to the cached config when fetching fails.
 */
interface ConfigRepository {
    /**
     * Fetch the configuration and store it in preferences
     */
    suspend fun fetchConfig(url: String): Configuration
}
