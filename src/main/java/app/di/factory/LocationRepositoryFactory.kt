/*
 * Supplies a LocationRepositoryImpl built from a Context, the app scope holder, three preference
 * stores, the location calibrator repository and the sensor repository. get() resolves the seven
 * providers and passes the values through provideLocationRepository straight into the constructor.
 * Unlike the other factories in this package, it is typed Provider<LocationRepositoryImpl>, so
 * callers get the concrete type without a cast, and its provider fields are private, not
 * @JvmField. Every call builds a new repository.
 */
package app.di.factory

import android.content.Context
import app.repository.LocationCalibratorRepository
import app.repository.SensorRepository
import com.rendaro.wingsforlifeworldrun.domain.common.ScopeHolder
import com.rendaro.wingsforlifeworldrun.domain.datasource.datastore.AppPreferences
import com.rendaro.wingsforlifeworldrun.domain.datasource.datastore.DebugHelperPreferences
import com.rendaro.wingsforlifeworldrun.domain.datasource.datastore.RunConfigPreferences
import com.rendaro.wingsforlifeworldrun.domain.repository.impl.LocationRepositoryImpl
import javax.inject.Provider

/**
 * Provider for LocationRepositoryImpl. Context and ScopeHolder come first, matching the
 * constructor, followed by the three preference stores, the LocationCalibratorRepository and the
 * SensorRepository.
 */
class LocationRepositoryFactory(private val module: AppModule,
                                                   private val contextProvider: Provider<Context>,
                                                   private val
    appScopeProvider: Provider<ScopeHolder>,
                                                   private val runConfigPreferencesProvider:
                                                       Provider<RunConfigPreferences>,
                                                   private val appPreferencesProvider:
                                                       Provider<AppPreferences>,
                                                   private val debugHelperPreferencesProvider:
                                                       Provider<DebugHelperPreferences>,
                                                   private val
    locationCalibratorRepositoryProvider: Provider<LocationCalibratorRepository>,
                                                   private val
    sensorRepositoryProvider: Provider<SensorRepository>) : Provider<LocationRepositoryImpl> {
  /**
   * Resolves context, scope, run config, app preferences, debug helper preferences, calibrator and
   * sensor, in that order; a throw from any provider stops construction and propagates to the
   * caller.
   */
  override fun get(): LocationRepositoryImpl = provideLocationRepository(module,
      contextProvider.get(), appScopeProvider.get(), runConfigPreferencesProvider.get(),
      appPreferencesProvider.get(), debugHelperPreferencesProvider.get(),
      locationCalibratorRepositoryProvider.get(), sensorRepositoryProvider.get())

  companion object {
    // Without @JvmStatic, Java callers reach this through LocationRepositoryFactory.Companion
    // rather than as a static member of the factory class. Arguments go to LocationRepositoryImpl
    // in the order received.
    fun provideLocationRepository(
      module: AppModule,
      context: Context,
      appScope: ScopeHolder,
      runConfigPreferences: RunConfigPreferences,
      appPreferences: AppPreferences,
      debugHelperPreferences: DebugHelperPreferences,
      locationCalibratorRepository: LocationCalibratorRepository,
      sensorRepository: SensorRepository,
    ): LocationRepositoryImpl = LocationRepositoryImpl(context, appScope, runConfigPreferences,
        appPreferences, debugHelperPreferences,
        locationCalibratorRepository,
        sensorRepository)
  }
}
