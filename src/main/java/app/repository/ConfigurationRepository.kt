package app.repository

import com.rendaro.wingsforlifeworldrun.model.config.Configuration
import com.rendaro.wingsforlifeworldrun.model.config.GlobalConfig
import com.rendaro.wingsforlifeworldrun.model.pubsub.CoordinatorConfig
import com.rendaro.wingsforlifeworldrun.model.race.RunType
import kotlinx.coroutines.flow.Flow

/**
 * Loads the app, global, coordinator and country configuration from the backend into the stores.
 */
interface ConfigurationRepository {
    /**
     * Emits whether the user was logged out because the backend refused the session.
     */
    fun getPreferencesFlow(): Flow<Boolean>
    suspend fun clearAppOverrides()
    suspend fun clearUserOverrides()
    suspend fun loadCoordinatorConfigs(type: RunType, runToken: String): List<CoordinatorConfig>?
    suspend fun loadAppConfig(): Configuration?
    suspend fun loadRacingDayIoTConfig()
    suspend fun loadGlobalConfig(): GlobalConfig?
    suspend fun loadIndividualRunEvent()
    suspend fun loadCountryList()
}
