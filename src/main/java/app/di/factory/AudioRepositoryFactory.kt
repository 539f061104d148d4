/*
 * Supplies a new AudioRepositoryImpl each time it is asked, built from nine injected dependencies.
 * get() turns every provider field into a value and hands them to the static
 * provideAudioRepository, which calls the constructor with the dependencies in the same order they
 * are declared. The factory holds only providers and caches nothing between calls.
 */
package app.di.factory

import androidx.work.WorkManager
import app.repository.AccountRepository
import app.repository.AnalyticsRepository
import app.repository.ConnectionRepository
import app.repository.RaceTimeRepository
import com.rendaro.wingsforlifeworldrun.domain.common.ScopeHolder
import com.rendaro.wingsforlifeworldrun.domain.datasource.api.AccountApi
import com.rendaro.wingsforlifeworldrun.domain.datasource.datastore.AppPreferences
import com.rendaro.wingsforlifeworldrun.domain.datasource.datastore.UserPreferencesStore
import com.rendaro.wingsforlifeworldrun.domain.repository.impl.AudioRepositoryImpl
import javax.inject.Provider

/**
 * Builds an AudioRepositoryImpl. raceTimeRepository is typed RaceTimeRepository, so any binding
 * for that interface is accepted here.
 */
class AudioRepositoryFactory(
    @JvmField val module: AppModule,
    @JvmField val accountApi: Provider<AccountApi>,
    @JvmField val userPreferences: Provider<UserPreferencesStore>,
    @JvmField val appPreferences: Provider<AppPreferences>,
    @JvmField val raceTimeRepository: Provider<RaceTimeRepository>,
    @JvmField val workManager: Provider<WorkManager>,
    @JvmField val appScope: Provider<ScopeHolder>,
    @JvmField val accountRepository: Provider<AccountRepository>,
    @JvmField val analyticsRepository: Provider<AnalyticsRepository>,
    @JvmField val connectionRepository: Provider<ConnectionRepository>,
) : Provider<Any> {
    /**
     * Resolves the account API first and the connection repository last, one get() per provider,
     * before anything is constructed. If any provider throws, the exception propagates and no
     * repository is built. The result is typed Any, so a caller needing AudioRepositoryImpl has to
     * cast.
     */
    override fun get(): Any =
        provideAudioRepository(
            module,
            accountApi.get(),
            userPreferences.get(),
            appPreferences.get(),
            raceTimeRepository.get(),
            workManager.get(),
            appScope.get(),
            accountRepository.get(),
            analyticsRepository.get(),
            connectionRepository.get(),
        )

    companion object {
        // @JvmStatic makes this a static method of AudioRepositoryFactory in the bytecode, so Java
        // code can call it without going through Companion and without a factory instance, passing
        // dependencies it already holds.
        @JvmStatic
        fun provideAudioRepository(
            module: AppModule,
            accountApi: AccountApi,
            userPreferences: UserPreferencesStore,
            appPreferences: AppPreferences,
            raceTimeRepository: RaceTimeRepository,
            workManager: WorkManager,
            appScope: ScopeHolder,
            accountRepository: AccountRepository,
            analyticsRepository: AnalyticsRepository,
            connectionRepository: ConnectionRepository,
        ) = AudioRepositoryImpl(
            accountApi,
            userPreferences,
            appPreferences,
            raceTimeRepository,
            workManager,
            appScope,
            accountRepository,
            analyticsRepository,
            connectionRepository,
        )
    }
}
