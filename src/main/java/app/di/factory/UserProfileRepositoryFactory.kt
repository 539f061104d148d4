/*
 * Builds a UserProfileRepositoryImpl from the account and event APIs, user and app preferences,
 * and the account, race-time and network-time repositories. get() draws one value from each of the
 * seven Providers and passes them by name to provideUserProfileRepository, which calls the
 * constructor positionally.
 */
package app.di.factory

import app.repository.AccountRepository
import app.repository.NetworkTimeRepository
import app.repository.RaceTimeRepository
import com.rendaro.wingsforlifeworldrun.domain.datasource.api.AccountApi
import com.rendaro.wingsforlifeworldrun.domain.datasource.api.EventApi
import com.rendaro.wingsforlifeworldrun.domain.datasource.datastore.AppPreferences
import com.rendaro.wingsforlifeworldrun.domain.datasource.datastore.UserPreferencesStore
import com.rendaro.wingsforlifeworldrun.domain.repository.impl.UserProfileRepositoryImpl
import javax.inject.Provider

/**
 * Holding Providers defers creation of each dependency until get() runs, rather than when the
 * factory is built.
 */
class UserProfileRepositoryFactory(
    val repositoryModule: AppModule,
    val accountApiProvider: Provider<AccountApi>,
    val eventApiProvider: Provider<EventApi>,
    val userPreferencesProvider: Provider<UserPreferencesStore>,
    val appPreferencesProvider: Provider<AppPreferences>,
    val accountRepositoryProvider: Provider<AccountRepository>,
    val raceTimeRepositoryProvider: Provider<RaceTimeRepository>,
    val networkTimeRepositoryProvider: Provider<NetworkTimeRepository>
) : Provider<UserProfileRepositoryImpl> {
    /**
     * Resolves dependencies in the order the named arguments are written and returns a newly
     * constructed repository on each call.
     */
    override fun get(): UserProfileRepositoryImpl {
        return provideUserProfileRepository(
            repositoryModule = repositoryModule,
            accountApi = accountApiProvider.get(),
            eventApi = eventApiProvider.get(),
            userPreferences = userPreferencesProvider.get(),
            appPreferences = appPreferencesProvider.get(),
            accountRepository = accountRepositoryProvider.get(),
            raceTimeRepository = raceTimeRepositoryProvider.get(),
            networkTimeRepository = networkTimeRepositoryProvider.get()
        )
    }

    companion object {
        /**
         * The single-line constructor call passes arguments in the same order as this parameter
         * list. Any new dependency must be inserted at the matching position here, in that call
         * and in UserProfileRepositoryImpl's constructor.
         */
        fun provideUserProfileRepository(
            repositoryModule: AppModule,
            accountApi: AccountApi,
            eventApi: EventApi,
            userPreferences: UserPreferencesStore,
            appPreferences: AppPreferences,
            accountRepository: AccountRepository,
            raceTimeRepository: RaceTimeRepository,
            networkTimeRepository: NetworkTimeRepository
        ): UserProfileRepositoryImpl = UserProfileRepositoryImpl(
            accountApi, eventApi, userPreferences, appPreferences, accountRepository, raceTimeRepository, networkTimeRepository
        )
    }
}
