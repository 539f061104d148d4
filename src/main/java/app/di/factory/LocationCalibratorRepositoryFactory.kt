/*
 * Supplies LocationCalibratorRepositoryImpl on demand. get() resolves the location DAO, battery
 * status, the SharedFlowProvider, running-state preferences, the LocalRunRepository, network time
 * and run-config preferences, then passes them through provideLocationCalibratorRepository to the
 * constructor. The factory holds no state beyond its providers, and each request yields a separate
 * instance.
 */
package app.di.factory

import app.repository.BatteryStatusRepository
import app.repository.NetworkTimeRepository
import app.repository.LocalRunRepository
import app.repository.SharedFlowProvider
import com.rendaro.wingsforlifeworldrun.domain.datasource.database.dao.LocationDao
import com.rendaro.wingsforlifeworldrun.domain.datasource.datastore.RunConfigPreferences
import com.rendaro.wingsforlifeworldrun.domain.datasource.datastore.RunningStatePreferences
import com.rendaro.wingsforlifeworldrun.domain.repository.impl.LocationCalibratorRepositoryImpl
import javax.inject.Provider

/**
 * Provider for LocationCalibratorRepositoryImpl. It takes a LocalRunRepository, while
 * LocationRepositoryFactory takes a LocationCalibratorRepository. Which bindings supply those is decided by
 * whoever builds these factories.
 */
class LocationCalibratorRepositoryFactory(private val module: AppModule,
    private val locationDaoProvider: Provider<LocationDao>,
                                                        private val
    batteryStatusRepositoryProvider: Provider<BatteryStatusRepository>,
                                                        private val
    userActivityRepositoryProvider: Provider<SharedFlowProvider>,
                                                        private val
    runningStatePreferencesProvider: Provider<RunningStatePreferences>,
                                                        private val localRunRepositoryProvider:
                                                            Provider<LocalRunRepository>,
                                                        private val networkTimeRepositoryProvider:
                                                            Provider<NetworkTimeRepository>,
                                                        private val
    runConfigPreferencesProvider: Provider<RunConfigPreferences>) :
    Provider<LocationCalibratorRepositoryImpl> {
  /**
   * Resolution runs left to right, so the LocalRunRepository provider is only asked after the four
   * before it succeed. A throw anywhere stops the build.
   */
  override fun get(): LocationCalibratorRepositoryImpl =
      provideLocationCalibratorRepository(module, locationDaoProvider.get(),
      batteryStatusRepositoryProvider.get(), userActivityRepositoryProvider.get(),
      runningStatePreferencesProvider.get(), localRunRepositoryProvider.get(),
      networkTimeRepositoryProvider.get(), runConfigPreferencesProvider.get())

  /**
   * Usable without the factory when every dependency is already at hand, for example when wiring
   * by hand.
   */
  companion object {
    // Arguments are forwarded by position in the same order the factory declares them. Keep this
    // list, the get() call and the constructor aligned when adding or removing a dependency.
    fun provideLocationCalibratorRepository(
      module: AppModule,
      locationDao: LocationDao,
      batteryStatusRepository: BatteryStatusRepository,
      userActivityRepository: SharedFlowProvider,
      runningStatePreferences: RunningStatePreferences,
      localRunRepository: LocalRunRepository,
      networkTimeRepository: NetworkTimeRepository,
      runConfigPreferences: RunConfigPreferences,
    ): LocationCalibratorRepositoryImpl = LocationCalibratorRepositoryImpl(locationDao,
        batteryStatusRepository, userActivityRepository,
        runningStatePreferences, localRunRepository,
        networkTimeRepository, runConfigPreferences)
  }
}
