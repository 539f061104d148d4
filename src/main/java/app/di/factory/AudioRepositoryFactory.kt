package app.di.factory

import androidx.work.WorkManager
import app.repository.AccountRepository
import app.repository.AnalyticsRepository
import app.repository.ConnectionRepository
import app.repository.ObservableStateApi
import com.rendaro.wingsforlifeworldrun.domain.common.ScopeHolder
import com.rendaro.wingsforlifeworldrun.domain.datasource.api.AccountApi
import com.rendaro.wingsforlifeworldrun.domain.datasource.datastore.AppPreferences
import com.rendaro.wingsforlifeworldrun.domain.datasource.datastore.UserPreferences
import com.rendaro.wingsforlifeworldrun.domain.repository.impl.AudioRepositoryImpl
import provider.InstanceProvider

/**
 * Builds an AudioRepositoryImpl. raceTimeRepository is typed ObservableStateApi, so any binding
 * for that interface is accepted here.
 */
class AudioRepositoryFactory(
    @JvmField val module: AppModule,
    @JvmField val accountApi: InstanceProvider<AccountApi>,
    @JvmField val userPreferences: InstanceProvider<UserPreferences>,
    @JvmField val appPreferences: InstanceProvider<AppPreferences>,
    @JvmField val raceTimeRepository: InstanceProvider<ObservableStateApi>,
    @JvmField val workManager: InstanceProvider<WorkManager>,
    @JvmField val appScope: InstanceProvider<ScopeHolder>,
    @JvmField val accountRepository: InstanceProvider<AccountRepository>,
    @JvmField val analyticsRepository: InstanceProvider<AnalyticsRepository>,
    @JvmField val connectionRepository: InstanceProvider<ConnectionRepository>,
) : InstanceProvider<Any> {
    /**
     * Each call resolves all nine dependency providers in argument order, then returns a new
     * AudioRepositoryImpl typed as Any.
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
        // Takes resolved instances rather than providers. They go to the constructor positionally
        // in the same order as these parameters.
        @JvmStatic
        fun provideAudioRepository(
            module: AppModule,
            accountApi: AccountApi,
            userPreferences: UserPreferences,
            appPreferences: AppPreferences,
            raceTimeRepository: ObservableStateApi,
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
