/*
 * Builds a ConfigurationRepositoryImpl for dependency injection. The factory holds one AppModule
 * and a Provider for each dependency. Each get() call pulls a value from every provider and hands
 * them all to the static provideConfigurationRepository, which calls the constructor. Nothing is
 * cached here, so every get() asks each provider again and returns a separate repository. Whether
 * the dependencies themselves are shared between those repositories depends on the providers. The
 * result is typed as Any, so the caller casts it to the type it needs.
 */
package app.di.factory

import app.repository.AudioRepository
import app.repository.RunTokenRepository
import app.repository.LocalRunRepository
import app.repository.PubsubRepository
import com.rendaro.wingsforlifeworldrun.domain.datasource.api.AccountApi
import com.rendaro.wingsforlifeworldrun.domain.datasource.api.EventApi
import com.rendaro.wingsforlifeworldrun.domain.datasource.api.ExternalApi
import com.rendaro.wingsforlifeworldrun.domain.datasource.datastore.AppPreferences
import com.rendaro.wingsforlifeworldrun.domain.datasource.datastore.UserPreferencesStore
import com.rendaro.wingsforlifeworldrun.domain.datasource.localoverride.DebugRetrofitterSetting
import com.rendaro.wingsforlifeworldrun.domain.repository.impl.ConfigurationRepositoryImpl
import javax.inject.Provider

/**
 * Builds a ConfigurationRepositoryImpl. localRunRepository is a LocalRunRepository, and pubsubRepository
 * is an PubsubRepository.
 */
class ConfigurationRepositoryFactory(
    @JvmField val module: AppModule,
    @JvmField val userPreferences: Provider<UserPreferencesStore>,
    @JvmField val appPreferences: Provider<AppPreferences>,
    @JvmField val debugRetrofitterSetting: Provider<DebugRetrofitterSetting>,
    @JvmField val externalApi: Provider<ExternalApi>,
    @JvmField val accountApi: Provider<AccountApi>,
    @JvmField val eventApi: Provider<EventApi>,
    @JvmField val localRunRepository: Provider<LocalRunRepository>,
    @JvmField val audioRepository: Provider<AudioRepository>,
    @JvmField val runTokenRepository: Provider<RunTokenRepository>,
    @JvmField val pubsubRepository: Provider<PubsubRepository>,
) : Provider<Any> {
    /**
     * Every call resolves all ten providers in the order written and returns a fresh instance
     * typed as Any.
     */
    override fun get(): Any =
        provideConfigurationRepository(
            module,
            userPreferences.get(),
            appPreferences.get(),
            debugRetrofitterSetting.get(),
            externalApi.get(),
            accountApi.get(),
            eventApi.get(),
            localRunRepository.get(),
            audioRepository.get(),
            runTokenRepository.get(),
            pubsubRepository.get(),
        )

    companion object {
        // The constructor receives audioRepository before localRunRepository, the reverse of this
        // method's parameter order. Keep that mapping when either signature changes.
        @JvmStatic
        fun provideConfigurationRepository(
            module: AppModule,
            userPreferences: UserPreferencesStore,
            appPreferences: AppPreferences,
            debugRetrofitterSetting: DebugRetrofitterSetting,
            externalApi: ExternalApi,
            accountApi: AccountApi,
            eventApi: EventApi,
            localRunRepository: LocalRunRepository,
            audioRepository: AudioRepository,
            runTokenRepository: RunTokenRepository,
            pubsubRepository: PubsubRepository,
        ) = ConfigurationRepositoryImpl(
            userPreferences,
            appPreferences,
            debugRetrofitterSetting,
            externalApi,
            accountApi,
            eventApi,
            audioRepository,
            localRunRepository,
            runTokenRepository,
            pubsubRepository,
        )
    }
}
