/*
 * Builds the locations repository for the dependency graph: get asks each provider for its value
 * and hands them, with the module, to the static provideLocationsRepository, which constructs a
 * LocationsRepositoryImpl. Nothing is cached here, so each get call constructs a new repository,
 * and the providers are read only when get runs, not when the factory is made.
 */
package app.di.factory

import android.content.Context
import app.repository.AccountRepository
import app.repository.NetworkTimeRepository
import app.repository.RaceTimeRepository
import app.repository.LocationRepository
import com.rendaro.wingsforlifeworldrun.domain.datasource.api.ConnectApi
import com.rendaro.wingsforlifeworldrun.domain.datasource.api.ExternalApi
import com.rendaro.wingsforlifeworldrun.domain.datasource.datastore.AppPreferences
import com.rendaro.wingsforlifeworldrun.domain.datasource.datastore.UserPreferencesStore
import com.rendaro.wingsforlifeworldrun.domain.repository.impl.LocationsRepositoryImpl
import javax.inject.Provider

/**
 * Builds a LocationsRepositoryImpl. The provider named locationRepository supplies a
 * LocationRepository that is passed last to the constructor.
 */
class LocationsRepositoryFactory(
    @JvmField val module: AppModule,
    @JvmField val context: Provider<Context>,
    @JvmField val raceTimeRepository: Provider<RaceTimeRepository>,
    @JvmField val networkTimeRepository: Provider<NetworkTimeRepository>,
    @JvmField val userPreferences: Provider<UserPreferencesStore>,
    @JvmField val appPreferences: Provider<AppPreferences>,
    @JvmField val accountRepository: Provider<AccountRepository>,
    @JvmField val connectApi: Provider<ConnectApi>,
    @JvmField val externalApi: Provider<ExternalApi>,
    @JvmField val locationRepository: Provider<LocationRepository>,
) : Provider<Any> {
    /**
     * The declared type is Any, so a caller that needs the repository must cast; the providers are
     * resolved one after another in constructor order, and a provider that throws stops the build
     * before the repository is constructed.
     */
    override fun get(): Any =
        provideLocationsRepository(
            module,
            context.get(),
            raceTimeRepository.get(),
            networkTimeRepository.get(),
            userPreferences.get(),
            appPreferences.get(),
            accountRepository.get(),
            connectApi.get(),
            externalApi.get(),
            locationRepository.get(),
        )

    /**
     * JvmStatic makes this callable on the class itself from Java; it takes values that are
     * already resolved, so a repository can be built from existing instances without going through
     * any providers.
     */
    companion object {
        // Parameters are forwarded in the same order the constructor takes them.
        // networkTimeRepository is a NetworkTimeRepository, and raceTimeRepository is an
        // RaceTimeRepository.
        @JvmStatic
        fun provideLocationsRepository(
            module: AppModule,
            context: Context,
            raceTimeRepository: RaceTimeRepository,
            networkTimeRepository: NetworkTimeRepository,
            userPreferences: UserPreferencesStore,
            appPreferences: AppPreferences,
            accountRepository: AccountRepository,
            connectApi: ConnectApi,
            externalApi: ExternalApi,
            locationRepository: LocationRepository,
        ) = LocationsRepositoryImpl(
            context,
            raceTimeRepository,
            networkTimeRepository,
            userPreferences,
            appPreferences,
            accountRepository,
            connectApi,
            externalApi,
            locationRepository,
        )
    }
}
