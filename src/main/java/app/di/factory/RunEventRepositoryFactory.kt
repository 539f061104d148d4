/*
 * Builds the run event repository for the dependency graph: get reads the five providers, and
 * createRunEventRepository constructs a RunEventRepositoryImpl from their values with the module
 * as receiver. No instance is kept, so each get call returns a new repository.
 */
package app.di.factory

import com.rendaro.wingsforlifeworldrun.domain.datasource.api.AccountApi
import com.rendaro.wingsforlifeworldrun.domain.datasource.api.EventApi
import com.rendaro.wingsforlifeworldrun.domain.datasource.datastore.UserPreferencesStore
import com.rendaro.wingsforlifeworldrun.domain.repository.impl.RunEventRepositoryImpl
import app.repository.NetworkTimeRepository
import app.repository.RaceTimeRepository
import javax.inject.Provider

class RunEventRepositoryFactory (
    val module: AppModule,
    val accountApiProvider: Provider<AccountApi>,
    val eventApiProvider: Provider<EventApi>,
    val userPreferencesProvider: Provider<UserPreferencesStore>,
    val raceTimeRepositoryProvider: Provider<RaceTimeRepository>,
    val networkTimeRepositoryProvider: Provider<NetworkTimeRepository>) : Provider<RunEventRepositoryImpl> {
    override fun get(): RunEventRepositoryImpl {
         // The providers are read in parameter order, once per call.
         return createRunEventRepository(module,
             accountApiProvider.get(), eventApiProvider.get(),
             userPreferencesProvider.get(),
             raceTimeRepositoryProvider.get(),
             networkTimeRepositoryProvider.get())
    }

    companion object {
        /**
         * The arguments reach the constructor in the order received; the expression body returns
         * what module.run yields, the new repository.
         */
        fun createRunEventRepository(module : AppModule,
            accountApi: AccountApi,
            eventApi: EventApi,
            userPreferences: UserPreferencesStore,
            raceTimeRepository: RaceTimeRepository,
            networkTimeRepository: NetworkTimeRepository) = module.run { RunEventRepositoryImpl(
                accountApi,
                eventApi,
                userPreferences,
                raceTimeRepository,
                networkTimeRepository
            ) }
    }

}
