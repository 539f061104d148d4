/*
 * Implements ConfigurationRepository by exposing the app preferences as a flow and by running each
 * configuration load on Dispatchers.IO. Each load method passes this instance to a matching
 * top-level block function. The fields marked internal rather than private are readable from any
 * code in the same module. The two clear methods each reset a single preference flag.
 */
package com.rendaro.wingsforlifeworldrun.domain.repository.impl

import com.rendaro.wingsforlifeworldrun.domain.datasource.api.AccountApi
import com.rendaro.wingsforlifeworldrun.domain.datasource.api.EventApi
import com.rendaro.wingsforlifeworldrun.domain.datasource.api.ExternalApi
import com.rendaro.wingsforlifeworldrun.domain.datasource.datastore.AppPreferences
import com.rendaro.wingsforlifeworldrun.domain.datasource.datastore.UnauthorizedLogoutFlow
import com.rendaro.wingsforlifeworldrun.domain.datasource.datastore.UserPreferencesStore
import com.rendaro.wingsforlifeworldrun.domain.datasource.localoverride.DebugRetrofitterSetting
import com.rendaro.wingsforlifeworldrun.model.race.RunType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOn
import app.repository.AudioRepository
import app.repository.ConfigurationRepository
import app.repository.RunTokenRepository
import app.repository.LocalRunRepository
import app.repository.PubsubRepository

class ConfigurationRepositoryImpl(
    internal val userPreferences: UserPreferencesStore,
    internal val appPreferences: AppPreferences,
    private val debugRetrofitterSetting: DebugRetrofitterSetting,
    internal val externalApi: ExternalApi,
    internal val accountApi: AccountApi,
    internal val eventApi: EventApi,
    private val audioRepository: AudioRepository,
    internal val localRunRepository: LocalRunRepository,
    internal val runTokenRepository: RunTokenRepository,
    internal val pubsubRepository: PubsubRepository,
) : ConfigurationRepository {
    /**
     * Wraps the datastore contents in UnauthorizedLogoutFlow and drops any value equal to the one
     * just emitted; flowOn moves upstream reading onto Dispatchers.IO while the collector keeps
     * its own context.
     */
    override fun getPreferencesFlow() = UnauthorizedLogoutFlow(appPreferences.dataStore.data)
        .distinctUntilChanged()
        .flowOn(Dispatchers.IO)

    /**
     * Resets only the onboarding flag to false and touches no other app preference.
     */
    override suspend fun clearAppOverrides() {
        appPreferences.setShouldStartOnboarding(false)
    }

    /**
     * Resets only the unauthorized-logout flag to false.
     */
    override suspend fun clearUserOverrides() {
        appPreferences.setUnauthorizedLogout(false)
    }

    /**
     * With an expression body, the caller gets whatever coordinatorConfigsBlock returns, computed
     * on Dispatchers.IO; the labelled this is needed because inside withContext, plain this is the
     * CoroutineScope.
     */
    override suspend fun loadCoordinatorConfigs(type: RunType, runToken: String) = withContext(Dispatchers.IO) {
        coordinatorConfigsBlock(this@ConfigurationRepositoryImpl, type, runToken)
    }

    override suspend fun loadAppConfig() = withContext(Dispatchers.IO) { appConfigBlock(this@ConfigurationRepositoryImpl) }

    /**
     * With a block body, the block's result is discarded and this returns Unit, unlike
     * loadAppConfig and loadGlobalConfig, which return their block's result.
     */
    override suspend fun loadRacingDayIoTConfig() {
        withContext(Dispatchers.IO) { racingDayIoTConfigBlock(this@ConfigurationRepositoryImpl) }
    }

    override suspend fun loadGlobalConfig() = withContext(Dispatchers.IO) { globalConfigBlock(this@ConfigurationRepositoryImpl) }

    override suspend fun loadIndividualRunEvent() {
        withContext(Dispatchers.IO) { individualRunEventBlock(this@ConfigurationRepositoryImpl) }
    }

    override suspend fun loadCountryList() {
        withContext(Dispatchers.IO) { countryListBlock(this@ConfigurationRepositoryImpl) }
    }
}
