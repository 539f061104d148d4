package com.rendaro.wingsforlifeworldrun.domain.repository.impl

import com.haroldadmin.cnradapter.NetworkResponse
import com.rendaro.wingsforlifeworldrun.domain.exception.NotConfiguredException
import com.rendaro.wingsforlifeworldrun.domain.exception.mapOrNull
import com.rendaro.wingsforlifeworldrun.model.config.Configuration
import com.rendaro.wingsforlifeworldrun.model.config.GlobalConfig
import com.rendaro.wingsforlifeworldrun.model.pubsub.CoordinatorConfig
import com.rendaro.wingsforlifeworldrun.model.race.RunType
import kotlinx.coroutines.flow.first

/**
 * Downloads the app configuration from the configuration URL setting and stores it. On failure the stored
 * configuration is kept and returned; without one the app can't start ([NotConfiguredException]).
 */
internal suspend fun appConfigBlock(repository: ConfigurationRepositoryImpl): Configuration {
    val response = repository.externalApi.getConfiguration(repository.appPreferences.getConfigurationUrl())
    if (response is NetworkResponse.Success) {
        repository.appPreferences.setConfiguration(response.body)
        return response.body
    }
    return repository.appPreferences.configurationFlow.first() ?: throw NotConfiguredException()
}

/**
 * Downloads and stores the global configuration, then the race day's coordinator configs. On failure the
 * stored global configuration is returned, without one [NotConfiguredException] is thrown.
 */
internal suspend fun globalConfigBlock(repository: ConfigurationRepositoryImpl): GlobalConfig {
    val globalConfig = repository.accountApi.getGlobalConfig(repository.userPreferences.getLanguage())
        .mapOrNull { it.data }
        ?: return repository.appPreferences.globalConfigFlow.first() ?: throw NotConfiguredException()
    repository.appPreferences.setGlobalConfig(globalConfig)
    racingDayIoTConfigBlock(repository)
    return globalConfig
}

/**
 * Fetches the coordinator configs of a run from the global configuration's coordinator URL and stores
 * them; null when there is no coordinator URL or the request fails.
 */
internal suspend fun coordinatorConfigsBlock(
    repository: ConfigurationRepositoryImpl,
    type: RunType,
    runToken: String,
): List<CoordinatorConfig>? {
    val url = repository.appPreferences.globalConfigFlow.first()?.coordinator?.url ?: return null
    return repository.pubsubRepository.getAndSaveCoordinatorConfigs(url, runToken, {}, type)
}

/**
 * The race day's coordinator configs, fetched with the race day run token; skipped without a token.
 */
internal suspend fun racingDayIoTConfigBlock(repository: ConfigurationRepositoryImpl): List<CoordinatorConfig>? {
    val localRunId = repository.localRunRepository.getRacingDayLocalRunId()
    val token = repository.runTokenRepository.get(RunType.RaceDay, localRunId, false) ?: return null
    return coordinatorConfigsBlock(repository, RunType.RaceDay, token)
}

/** Stores the individual app run event; a failed request keeps the stored one. */
internal suspend fun individualRunEventBlock(repository: ConfigurationRepositoryImpl) {
    repository.eventApi.getIndividualAppRunEvent(repository.userPreferences.getLanguage())
        .mapOrNull { it.data.firstOrNull() }
        ?.let { repository.userPreferences.setIndividualRunEvent(it) }
}

/** Stores the country list; a failed request keeps the stored one. */
internal suspend fun countryListBlock(repository: ConfigurationRepositoryImpl) {
    repository.eventApi.getCountries(repository.userPreferences.getLanguage())
        .mapOrNull { it.data }
        ?.let { repository.userPreferences.setCountries(it) }
}
