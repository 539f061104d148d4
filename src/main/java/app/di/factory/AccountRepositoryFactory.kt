/*
 * Builds an AccountRepositoryImpl from thirteen dependencies, each supplied through its own
 * javax.inject Provider, plus an AppModule that is held directly. get() resolves every provider
 * and passes the resolved values to the companion's provideAccountRepository, which is the one
 * place the constructor call lives. Code that already holds the instances can call
 * provideAccountRepository directly and skip the providers. Nothing is cached here: each get()
 * asks each provider again and returns a fresh repository, so whether any dependency is shared
 * between repositories depends entirely on the providers that are passed in.
 */
package app.di.factory

import android.content.Context
import androidx.work.WorkManager
import app.repository.MessagingRepository
import app.repository.NetworkTimeRepository
import app.repository.RaceTimeRepository
import app.repository.RunEventRepository
import com.rendaro.wingsforlifeworldrun.domain.datasource.api.AccountApi
import com.rendaro.wingsforlifeworldrun.domain.datasource.api.ExternalApi
import com.rendaro.wingsforlifeworldrun.domain.datasource.datastore.AppPreferences
import com.rendaro.wingsforlifeworldrun.domain.datasource.datastore.DebugHelperPreferences
import com.rendaro.wingsforlifeworldrun.domain.datasource.datastore.RunConfigPreferences
import com.rendaro.wingsforlifeworldrun.domain.datasource.datastore.RunningStatePreferences
import com.rendaro.wingsforlifeworldrun.domain.datasource.datastore.UserPreferencesStore
import com.rendaro.wingsforlifeworldrun.domain.repository.impl.AccountRepositoryImpl
import javax.inject.Provider

/**
 * Every field is a public val that keeps the provider exactly as injected, so the values are
 * resolved only when get() runs and not when the factory is created. The module is the one
 * constructor argument that is not wrapped in a Provider, and it is handed on unchanged.
 */
class AccountRepositoryFactory(
    val repositoryModule: AppModule,
    val contextProvider: Provider<Context>,
    val accountApiProvider: Provider<AccountApi>,
    val externalApiProvider: Provider<ExternalApi>,
    val userPreferencesProvider: Provider<UserPreferencesStore>,
    val appPreferencesProvider: Provider<AppPreferences>,
    val runConfigPreferencesProvider: Provider<RunConfigPreferences>,
    val raceTimeRepositoryProvider: Provider<RaceTimeRepository>,
    val runEventRepositoryProvider: Provider<RunEventRepository>,
    val networkTimeRepositoryProvider: Provider<NetworkTimeRepository>,
    val runningStatePreferencesProvider: Provider<RunningStatePreferences>,
    val debugHelperPreferencesProvider: Provider<DebugHelperPreferences>,
    val workManagerProvider: Provider<WorkManager>,
    val firebaseMessagingRepositoryProvider: Provider<MessagingRepository>
) : Provider<AccountRepositoryImpl> {
    /**
     * Providers are resolved in the order of the argument list, top to bottom. A provider whose
     * get() has side effects therefore sees that order, and a provider that throws stops the build
     * before any repository is created.
     */
    override fun get(): AccountRepositoryImpl {
        // Named arguments tie each value to its parameter, so this call stays correct even if
        // provideAccountRepository's parameter order changes.
        return provideAccountRepository(
            repositoryModule = repositoryModule,
            context = contextProvider.get(),
            accountApi = accountApiProvider.get(),
            externalApi = externalApiProvider.get(),
            userPreferences = userPreferencesProvider.get(),
            appPreferences = appPreferencesProvider.get(),
            runConfigPreferences = runConfigPreferencesProvider.get(),
            raceTimeRepository = raceTimeRepositoryProvider.get(),
            runEventRepository = runEventRepositoryProvider.get(),
            networkTimeRepository = networkTimeRepositoryProvider.get(),
            runningStatePreferences = runningStatePreferencesProvider.get(),
            debugHelperPreferences = debugHelperPreferencesProvider.get(),
            workManager = workManagerProvider.get(),
            firebaseMessagingRepository = firebaseMessagingRepositoryProvider.get()
        )
    }

    companion object {
        /**
         * The values reach the AccountRepositoryImpl constructor by position, not by name. Adding
         * or reordering a constructor parameter therefore means updating this list in the same
         * order. A swap between parameters of different types fails to compile, but nothing checks
         * the meaning of the order beyond that.
         */
        fun provideAccountRepository(
            repositoryModule: AppModule,
            context: Context,
            accountApi: AccountApi,
            externalApi: ExternalApi,
            userPreferences: UserPreferencesStore,
            appPreferences: AppPreferences,
            runConfigPreferences: RunConfigPreferences,
            raceTimeRepository: RaceTimeRepository,
            runEventRepository: RunEventRepository,
            networkTimeRepository: NetworkTimeRepository,
            runningStatePreferences: RunningStatePreferences,
            debugHelperPreferences: DebugHelperPreferences,
            workManager: WorkManager,
            firebaseMessagingRepository: MessagingRepository
        ): AccountRepositoryImpl = AccountRepositoryImpl(
            context,
            accountApi,
            externalApi,
            userPreferences,
            appPreferences,
            runConfigPreferences,
            raceTimeRepository,
            runEventRepository,
            networkTimeRepository,
            runningStatePreferences,
            debugHelperPreferences,
            workManager,
            firebaseMessagingRepository
        )
    }
}
