/*
 * Builds an AnalyticsRepositoryImpl from consent, app scope, user preference and network time
 * dependencies. get() resolves each Provider in turn and hands the results to the companion's
 * provideAnalyticsRepository, which calls the constructor. The companion function can also be
 * called directly when the dependencies are already in hand.
 */
package app.di.factory

import app.repository.ConsentRepository
import app.repository.NetworkTimeRepository
import com.rendaro.wingsforlifeworldrun.domain.common.ScopeHolder
import com.rendaro.wingsforlifeworldrun.domain.datasource.datastore.UserPreferencesStore
import com.rendaro.wingsforlifeworldrun.domain.repository.impl.AnalyticsRepositoryImpl
import javax.inject.Provider

class AnalyticsRepositoryFactory(
    val repositoryModule: AppModule,
    val consentRepositoryProvider: Provider<ConsentRepository>,
    val appScopeProvider: Provider<ScopeHolder>,
    val userPreferencesProvider: Provider<UserPreferencesStore>,
    val networkTimeRepositoryProvider: Provider<NetworkTimeRepository>
) : Provider<AnalyticsRepositoryImpl> {
    /**
     * Each provider's get() runs in the order the named arguments are written, and every call
     * constructs a new AnalyticsRepositoryImpl; whether the dependencies themselves are shared
     * depends on the providers passed in.
     */
    override fun get(): AnalyticsRepositoryImpl {
        return provideAnalyticsRepository(
            repositoryModule = repositoryModule,
            consentRepository = consentRepositoryProvider.get(),
            appScope = appScopeProvider.get(),
            userPreferences = userPreferencesProvider.get(),
            networkTimeRepository = networkTimeRepositoryProvider.get()
        )
    }

    companion object {
        fun provideAnalyticsRepository(
            repositoryModule: AppModule,
            consentRepository: ConsentRepository,
            appScope: ScopeHolder,
            userPreferences: UserPreferencesStore,
            networkTimeRepository: NetworkTimeRepository
        ): AnalyticsRepositoryImpl = AnalyticsRepositoryImpl(
            consentRepository,
            appScope,
            userPreferences,
            networkTimeRepository
        )
    }
}
