package app.di.factory

import app.repository.AudioRepository
import app.repository.RunTokenRepository
import app.repository.SessionApi
import app.repository.UploadApi
import com.rendaro.wingsforlifeworldrun.domain.datasource.api.AccountApi
import com.rendaro.wingsforlifeworldrun.domain.datasource.api.EventApi
import com.rendaro.wingsforlifeworldrun.domain.datasource.api.ExternalApi
import com.rendaro.wingsforlifeworldrun.domain.datasource.datastore.AppPreferences
import com.rendaro.wingsforlifeworldrun.domain.datasource.datastore.UserPreferences
import com.rendaro.wingsforlifeworldrun.domain.datasource.localoverride.DebugRetrofitterSetting
import com.rendaro.wingsforlifeworldrun.domain.repository.impl.ConfigurationRepositoryImpl
import provider.InstanceProvider

/**
 * Builds a ConfigurationRepositoryImpl. localRunRepository is a SessionApi, and pubsubRepository
 * is an UploadApi.
 */
class RunRepositoryFactory(
    @JvmField val module: AppModule,
    @JvmField val userPreferences: InstanceProvider<UserPreferences>,
    @JvmField val appPreferences: InstanceProvider<AppPreferences>,
    @JvmField val debugRetrofitterSetting: InstanceProvider<DebugRetrofitterSetting>,
    @JvmField val externalApi: InstanceProvider<ExternalApi>,
    @JvmField val accountApi: InstanceProvider<AccountApi>,
    @JvmField val eventApi: InstanceProvider<EventApi>,
    @JvmField val localRunRepository: InstanceProvider<SessionApi>,
    @JvmField val audioRepository: InstanceProvider<AudioRepository>,
    @JvmField val runTokenRepository: InstanceProvider<RunTokenRepository>,
    @JvmField val pubsubRepository: InstanceProvider<UploadApi>,
) : InstanceProvider<Any> {
    /**
     * Every call resolves all ten providers in the order written and returns a fresh instance
     * typed as Any.
     */
    override fun get(): Any =
        provideRunRepository(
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
        fun provideRunRepository(
            module: AppModule,
            userPreferences: UserPreferences,
            appPreferences: AppPreferences,
            debugRetrofitterSetting: DebugRetrofitterSetting,
            externalApi: ExternalApi,
            accountApi: AccountApi,
            eventApi: EventApi,
            localRunRepository: SessionApi,
            audioRepository: AudioRepository,
            runTokenRepository: RunTokenRepository,
            pubsubRepository: UploadApi,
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
