package com.rendaro.wingsforlifeworldrun.domain.interactor

import androidx.annotation.VisibleForTesting
import com.rendaro.wingsforlifeworldrun.data.network.AccountApi
import com.rendaro.wingsforlifeworldrun.data.network.ConfigurationApi
import com.rendaro.wingsforlifeworldrun.data.shared.RunType
import com.rendaro.wingsforlifeworldrun.data.shared.UserPreferences
import com.rendaro.wingsforlifeworldrun.util.NotConfiguredException
import result.ApiResult
import token.TokenProviderFactory

class LaunchInteractor(
    private val userPreferences: UserPreferences,
    private val configurationApi: ConfigurationApi,
    private val accountApi: AccountApi,
    private val eventInteractor: EventInteractor,
    private val tokenProviderFactory: TokenProviderFactory,
    private val pubsubInteractor: PubsubInteractor
) {
    /**
     * Called on launch. Loads [Configuration] from the configuration url.
     * If the response is not a success and no configuration is stored, it
     * will throw a [NotConfiguredException]
     *
     * @throws [NotConfiguredException] if it cannot provide a [Configuration]
     */
    suspend fun loadAppConfig() {
        // On success the stored configuration is overwritten; on any failure an existing one is
        // kept.
        when (val response = configurationApi.getConfiguration("https://files.config.example/app/config.json")) {
            is ApiResult.Success -> {
                userPreferences.setConfiguration(configuration = response.value)
            }
            else -> {
                // If we still don't have configuration to fall back to, leave the user without
                // access to the app.
                if (!userPreferences.hasConfiguration()) throw NotConfiguredException()
            }
        }
    }

    suspend fun loadEventCountries() {
        // Null means the call failed, and the stored countries are left as they were.
        eventInteractor.getCountries()?.let { data ->
            userPreferences.setCountries(data)
        }
    }

    /**
     * Called on launch. Loads [GlobalConfig]. If the response is not a success
     * and no global config is stored, it will throw a [NotConfiguredException]
     *
     * If it is able to load [GlobalConfig], it will initiate loadIoTConfig and
     * pass it `globalConfig.coordinator?.url`.
     *
     * @throws [NotConfiguredException] if it cannot provide a [GlobalConfig]
     * */
    suspend fun loadGlobalConfig() {
        val response = accountApi.getGlobalConfig(userPreferences.getLanguageFirst())
        // Any failure with a stored global config returns early, so loadIoTConfig is not run from
        // the stored copy.
        if (response !is ApiResult.Success) {
            if (!userPreferences.hasGlobalConfig()) {
                throw NotConfiguredException()
            }
            return
        }
        response.value.data.let { globalConfig ->
            userPreferences.setGlobalConfig(globalConfig)
            // The coordinator url is passed as runId; if there is no coordinator or url, no IoT
            // config is loaded.
            globalConfig.coordinator?.url?.let {
                loadIoTConfig(it)
            }
        }
    }

    @VisibleForTesting
    internal suspend fun loadIoTConfig(runId: String) {
        val runType = RunType.RaceDay
        // Without a token the coordinator configs are skipped without throwing, unlike the config
        // loaders above.
        tokenProviderFactory.getToken(runType, isPubsubToken = true)?.let { token ->
            pubsubInteractor.getAndSaveCoordinatorConfigs(runType, runId, token)
        }
    }
}
