/*
 * Builds a SettingRepositoryImpl from debug helper preferences, the DebugRetrofitterSetting
 * override, app and user preferences, the audio and consent repositories and the partner API.
 * get() obtains one value from each of the seven Providers and hands them to
 * provideSettingRepository, which creates the repository. That function can also be called
 * directly with resolved values.
 */
package app.di.factory

import app.repository.AudioRepository
import app.repository.ConsentRepository
import com.rendaro.wingsforlifeworldrun.domain.datasource.api.PartnerApi
import com.rendaro.wingsforlifeworldrun.domain.datasource.datastore.AppPreferences
import com.rendaro.wingsforlifeworldrun.domain.datasource.datastore.DebugHelperPreferences
import com.rendaro.wingsforlifeworldrun.domain.datasource.datastore.UserPreferencesStore
import com.rendaro.wingsforlifeworldrun.domain.datasource.localoverride.DebugRetrofitterSetting
import com.rendaro.wingsforlifeworldrun.domain.repository.impl.SettingRepositoryImpl
import javax.inject.Provider

/**
 * The fields keep Providers rather than instances, so dependencies are looked up at each get() and
 * not when the factory is built.
 */
class SettingRepositoryFactory(
    val repositoryModule: AppModule,
    val debugHelperPreferencesProvider: Provider<DebugHelperPreferences>,
    val debugRetrofitterSettingProvider: Provider<DebugRetrofitterSetting>,
    val appPreferencesProvider: Provider<AppPreferences>,
    val userPreferencesProvider: Provider<UserPreferencesStore>,
    val audioRepositoryProvider: Provider<AudioRepository>,
    val consentRepositoryProvider: Provider<ConsentRepository>,
    val partnerApiProvider: Provider<PartnerApi>
) : Provider<SettingRepositoryImpl> {
    /**
     * Resolves providers in the written order of the named arguments and returns a newly
     * constructed SettingRepositoryImpl each time it is called.
     */
    override fun get(): SettingRepositoryImpl {
        return provideSettingRepository(
            repositoryModule = repositoryModule,
            debugHelperPreferences = debugHelperPreferencesProvider.get(),
            debugRetrofitterSetting = debugRetrofitterSettingProvider.get(),
            appPreferences = appPreferencesProvider.get(),
            userPreferences = userPreferencesProvider.get(),
            audioRepository = audioRepositoryProvider.get(),
            consentRepository = consentRepositoryProvider.get(),
            partnerApi = partnerApiProvider.get()
        )
    }

    companion object {
        /**
         * Parameters reach the constructor positionally, in the same order they are declared here.
         * A new dependency therefore has to be added at the matching position in both lists and in
         * SettingRepositoryImpl's constructor.
         */
        fun provideSettingRepository(
            repositoryModule: AppModule,
            debugHelperPreferences: DebugHelperPreferences,
            debugRetrofitterSetting: DebugRetrofitterSetting,
            appPreferences: AppPreferences,
            userPreferences: UserPreferencesStore,
            audioRepository: AudioRepository,
            consentRepository: ConsentRepository,
            partnerApi: PartnerApi
        ): SettingRepositoryImpl = SettingRepositoryImpl(
            debugHelperPreferences,
            debugRetrofitterSetting,
            appPreferences,
            userPreferences,
            audioRepository,
            consentRepository,
            partnerApi
        )
    }
}
