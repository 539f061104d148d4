/*
 * Assembles a RunningStateRepositoryImpl from a Context and eighteen further dependencies:
 * preference stores, location, calibration, race-time, network-time, logging, audio, local-run and
 * car-data repositories, two DAOs, the run event queue and the app scope. get() resolves every
 * Provider and forwards the values by name to provideRunningStateRepository. That function passes
 * them on positionally to the constructor. Because the constructor's order differs from this
 * class's parameter order, the companion function is where names are mapped to constructor slots.
 */
package app.di.factory

import android.content.Context
import app.repository.AudioLoggingRepository
import app.repository.CarDataRepository
import app.repository.LocationCalibratorRepository
import app.repository.NetworkTimeRepository
import app.repository.RaceTimeRepository
import app.repository.LocationRepository
import app.repository.RunEventQueueRepository
import app.repository.LocalRunRepository
import app.repository.SharedFlowProvider
import app.repository.LoggerRepository
import com.rendaro.wingsforlifeworldrun.domain.common.ScopeHolder
import com.rendaro.wingsforlifeworldrun.domain.datasource.database.dao.LocationDao
import com.rendaro.wingsforlifeworldrun.domain.datasource.database.dao.PositionDao
import com.rendaro.wingsforlifeworldrun.domain.datasource.datastore.AppPreferences
import com.rendaro.wingsforlifeworldrun.domain.datasource.datastore.DebugHelperPreferences
import com.rendaro.wingsforlifeworldrun.domain.datasource.datastore.RunConfigPreferences
import com.rendaro.wingsforlifeworldrun.domain.datasource.datastore.RunningStatePreferences
import com.rendaro.wingsforlifeworldrun.domain.datasource.datastore.UserPreferencesStore
import com.rendaro.wingsforlifeworldrun.domain.repository.impl.RunningStateRepositoryImpl
import javax.inject.Provider

/**
 * Each field holds a Provider rather than a value, so nothing is resolved until get() runs.
 * userActivityRepositoryProvider is typed as SharedFlowProvider and is passed through as
 * userActivityRepository.
 */
class RunningStateRepositoryFactory(
    val repositoryModule: AppModule,
    val contextProvider: Provider<Context>,
    val appPreferencesProvider: Provider<AppPreferences>,
    val userPreferencesProvider: Provider<UserPreferencesStore>,
    val debugHelperPreferencesProvider: Provider<DebugHelperPreferences>,
    val locationCalibratorRepositoryProvider: Provider<LocationCalibratorRepository>,
    val raceTimeRepositoryProvider: Provider<RaceTimeRepository>,
    val runEventQueueRepositoryProvider: Provider<RunEventQueueRepository>,
    val locationRepositoryProvider: Provider<LocationRepository>,
    val loggerRepositoryProvider: Provider<LoggerRepository>,
    val audioLoggingRepositoryProvider: Provider<AudioLoggingRepository>,
    val locationDaoProvider: Provider<LocationDao>,
    val runConfigPreferencesProvider: Provider<RunConfigPreferences>,
    val localRunRepositoryProvider: Provider<LocalRunRepository>,
    val runningStatePreferencesProvider: Provider<RunningStatePreferences>,
    val runPositionDaoProvider: Provider<PositionDao>,
    val appScopeProvider: Provider<ScopeHolder>,
    val networkTimeRepositoryProvider: Provider<NetworkTimeRepository>,
    val carDataRepositoryProvider: Provider<CarDataRepository>,
    val userActivityRepositoryProvider: Provider<SharedFlowProvider>
) : Provider<RunningStateRepositoryImpl> {
    /**
     * Provider get() calls happen in the order the named arguments are written, and each call to
     * this method constructs a new RunningStateRepositoryImpl.
     */
    override fun get(): RunningStateRepositoryImpl {
        return provideRunningStateRepository(
            repositoryModule = repositoryModule,
            context = contextProvider.get(),
            appPreferences = appPreferencesProvider.get(),
            userPreferences = userPreferencesProvider.get(),
            debugHelperPreferences = debugHelperPreferencesProvider.get(),
            locationCalibratorRepository = locationCalibratorRepositoryProvider.get(),
            raceTimeRepository = raceTimeRepositoryProvider.get(),
            runEventQueueRepository = runEventQueueRepositoryProvider.get(),
            locationRepository = locationRepositoryProvider.get(),
            loggerRepository = loggerRepositoryProvider.get(),
            audioLoggingRepository = audioLoggingRepositoryProvider.get(),
            locationDao = locationDaoProvider.get(),
            runConfigPreferences = runConfigPreferencesProvider.get(),
            localRunRepository = localRunRepositoryProvider.get(),
            runningStatePreferences = runningStatePreferencesProvider.get(),
            runPositionDao = runPositionDaoProvider.get(),
            appScope = appScopeProvider.get(),
            networkTimeRepository = networkTimeRepositoryProvider.get(),
            carDataRepository = carDataRepositoryProvider.get(),
            userActivityRepository = userActivityRepositoryProvider.get()
        )
    }

    /**
     * The companion function can be called directly with already-resolved values, bypassing the
     * Providers.
     */
    companion object {
        /**
         * The constructor call below is positional and does not follow this parameter list.
         * runPositionDao goes fifth, right after debugHelperPreferences, and raceTimeRepository
         * comes before locationCalibratorRepository. When adding or reordering a dependency, check
         * every slot against RunningStateRepositoryImpl's constructor instead of copying the order
         * of the parameters here.
         */
        fun provideRunningStateRepository(
            repositoryModule: AppModule,
            context: Context,
            appPreferences: AppPreferences,
            userPreferences: UserPreferencesStore,
            debugHelperPreferences: DebugHelperPreferences,
            locationCalibratorRepository: LocationCalibratorRepository,
            raceTimeRepository: RaceTimeRepository,
            runEventQueueRepository: RunEventQueueRepository,
            locationRepository: LocationRepository,
            loggerRepository: LoggerRepository,
            audioLoggingRepository: AudioLoggingRepository,
            locationDao: LocationDao,
            runConfigPreferences: RunConfigPreferences,
            localRunRepository: LocalRunRepository,
            runningStatePreferences: RunningStatePreferences,
            runPositionDao: PositionDao,
            appScope: ScopeHolder,
            networkTimeRepository: NetworkTimeRepository,
            carDataRepository: CarDataRepository,
            userActivityRepository: SharedFlowProvider
        ): RunningStateRepositoryImpl = RunningStateRepositoryImpl(
            context,
            appPreferences,
            userPreferences,
            debugHelperPreferences,
            runPositionDao,
            raceTimeRepository,
            locationCalibratorRepository,
            runEventQueueRepository,
            locationRepository,
            loggerRepository,
            audioLoggingRepository,
            locationDao,
            runConfigPreferences,
            localRunRepository,
            runningStatePreferences,
            appScope,
            networkTimeRepository,
            carDataRepository,
            userActivityRepository
        )
    }
}
