/*
 * Supplies IoTClientRepositoryImpl on demand. The factory keeps one provider per dependency. get()
 * resolves the run metadata, event and position DAOs, the RunTokenRepository, the
 * ConfigurationRepository, an AudioTriggerHandler and FirebaseCrashlytics, then passes them to
 * provideIoTClientRepository, which calls the constructor. Nothing is held between calls except
 * the providers themselves.
 */
package app.di.factory

import app.repository.AudioTriggerHandler
import app.repository.ConfigurationRepository
import app.repository.RunTokenRepository
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.rendaro.wingsforlifeworldrun.domain.datasource.database.dao.PositionDao
import com.rendaro.wingsforlifeworldrun.domain.datasource.database.dao.RunEventDao
import com.rendaro.wingsforlifeworldrun.domain.datasource.database.dao.RunMetadataDao
import com.rendaro.wingsforlifeworldrun.domain.repository.impl.IoTClientRepositoryImpl
import javax.inject.Provider

/**
 * Each field is a Provider, not an instance, so building the factory resolves nothing; resolution
 * waits until get() runs.
 */
class IoTClientRepositoryFactory(private val module: AppModule,
    private val runMetadataDaoProvider: Provider<RunMetadataDao>,
    private val runEventDaoProvider: Provider<RunEventDao>,
    private val runPositionDaoProvider: Provider<PositionDao>,
    private val runTokenRepositoryProvider: Provider<RunTokenRepository>,
    private val configurationRepositoryProvider: Provider<ConfigurationRepository>,
    private val ioTSubscriptionRepositoryProvider: Provider<AudioTriggerHandler>,
    private val crashlyticsProvider: Provider<FirebaseCrashlytics>) : Provider<IoTClientRepositoryImpl>
     {
  /**
   * Providers are asked left to right, and a throw from any one skips the rest and builds nothing.
   * Each call returns a new instance, so any sharing must come from whatever wraps this provider.
   */
  override fun get(): IoTClientRepositoryImpl =
      provideIoTClientRepository(module, runMetadataDaoProvider.get(), runEventDaoProvider.get(),
      runPositionDaoProvider.get(), runTokenRepositoryProvider.get(),
      configurationRepositoryProvider.get(), ioTSubscriptionRepositoryProvider.get(),
      crashlyticsProvider.get())

  /**
   * Lets a caller that already holds the instances build the repository without going through any
   * Provider.
   */
  companion object {
    // Dependencies reach the constructor by position, with the metadata DAO before the event DAO,
    // so a reorder here must match the constructor.
    fun provideIoTClientRepository(
      module: AppModule,
      runMetadataDao: RunMetadataDao,
      runEventDao: RunEventDao,
      runPositionDao: PositionDao,
      runTokenRepository: RunTokenRepository,
      configurationRepository: ConfigurationRepository,
      ioTSubscriptionRepository: AudioTriggerHandler,
      crashlytics: FirebaseCrashlytics,
    ): IoTClientRepositoryImpl = IoTClientRepositoryImpl(runMetadataDao,
        runEventDao, runPositionDao,
        runTokenRepository, configurationRepository,
        ioTSubscriptionRepository, crashlytics)
  }
}
