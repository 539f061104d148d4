/*
 * Turns its providers into a new LocalRunRepositoryImpl each time one is requested. get() resolves
 * them in declaration order and hands the results to provideLocalRunRepository, which calls the
 * constructor. No value is cached, and the factory keeps only the providers it was given.
 * LocationCalibratorRepositoryFactory and LoggerRepositoryFactory each declare an input of type
 * LocalRunRepository; the binding that fills those inputs is chosen where the factories are built.
 */
package app.di.factory

import app.repository.NetworkTimeRepository
import app.repository.RaceTimeRepository
import com.rendaro.wingsforlifeworldrun.domain.datasource.database.dao.PositionDao
import com.rendaro.wingsforlifeworldrun.domain.datasource.database.dao.RunEventDao
import com.rendaro.wingsforlifeworldrun.domain.datasource.database.dao.RunMetadataDao
import com.rendaro.wingsforlifeworldrun.domain.datasource.datastore.RunningStatePreferences
import com.rendaro.wingsforlifeworldrun.domain.datasource.datastore.UserPreferencesStore
import com.rendaro.wingsforlifeworldrun.domain.repository.impl.LocalRunRepositoryImpl
import javax.inject.Provider

/**
 * Provider for LocalRunRepositoryImpl. It draws on the run event, metadata and position DAOs plus
 * the running-state preferences, NetworkTimeRepository, RaceTimeRepository and user preferences.
 */
class LocalRunRepositoryFactory(private val module: AppModule,
                                                  private val runEventDaoProvider: Provider<RunEventDao>,
                                                  private val runMetadataDaoProvider: Provider<RunMetadataDao>,
                                                  private val runPositionDaoProvider: Provider<PositionDao>,
                                                  private val runningStatePreferencesProvider:
                                                      Provider<RunningStatePreferences>,
                                                  private val networkTimeRepositoryProvider:
                                                      Provider<NetworkTimeRepository>,
                                                  private val raceTimeRepositoryProvider:
                                                      Provider<RaceTimeRepository>,
                                                  private val userPreferencesProvider:
                                                      Provider<UserPreferencesStore>) :
    Provider<LocalRunRepositoryImpl> {
  /**
   * Here the event DAO comes before the metadata DAO, the reverse of IoTClientRepositoryFactory.
   * Each provide function follows its own constructor. A fresh instance is built on every call.
   */
  override fun get(): LocalRunRepositoryImpl =
      provideLocalRunRepository(module, runEventDaoProvider.get(), runMetadataDaoProvider.get(),
      runPositionDaoProvider.get(), runningStatePreferencesProvider.get(),
      networkTimeRepositoryProvider.get(), raceTimeRepositoryProvider.get(),
      userPreferencesProvider.get())

  /**
   * Direct entry point for callers that hold ready instances. It needs no Provider and gives the
   * same result that get() builds from resolved values.
   */
  companion object {
    // The seven dependencies are passed by position: event DAO, metadata DAO, position DAO,
    // running-state preferences, network time, race time, then user preferences. If the
    // constructor's order changes, this call must change with it.
    fun provideLocalRunRepository(
      module: AppModule,
      runEventDao: RunEventDao,
      runMetadataDao: RunMetadataDao,
      runPositionDao: PositionDao,
      runningStatePreferences: RunningStatePreferences,
      networkTimeRepository: NetworkTimeRepository,
      raceTimeRepository: RaceTimeRepository,
      userPreferences: UserPreferencesStore,
    ):
        LocalRunRepositoryImpl = LocalRunRepositoryImpl(runEventDao,
        runMetadataDao, runPositionDao,
        runningStatePreferences,
        networkTimeRepository,
        raceTimeRepository, userPreferences)
  }
}
