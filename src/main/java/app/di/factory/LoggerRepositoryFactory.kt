/*
 * Supplies LoggerRepositoryImpl on demand. get() resolves a Context, the app ScopeHolder,
 * WorkManager, running-state preferences, the LocalRunRepository and debug-helper preferences,
 * then passes them via provideLoggerRepository to the constructor. Only the providers are stored,
 * so every call to get() builds a new logger.
 */
package app.di.factory

import android.content.Context
import androidx.work.WorkManager
import app.repository.LocalRunRepository
import com.rendaro.wingsforlifeworldrun.domain.common.ScopeHolder
import com.rendaro.wingsforlifeworldrun.domain.datasource.datastore.DebugHelperPreferences
import com.rendaro.wingsforlifeworldrun.domain.datasource.datastore.RunningStatePreferences
import com.rendaro.wingsforlifeworldrun.domain.repository.impl.LoggerRepositoryImpl
import javax.inject.Provider

/**
 * Provider for LoggerRepositoryImpl. It receives the WorkManager alongside the app scope, the
 * running-state preferences, the LocalRunRepository and the debug-helper preferences.
 */
class LoggerRepositoryFactory(private val module: AppModule,
    private val contextProvider: Provider<Context>,
                                                private val appScopeProvider:
                                                    Provider<ScopeHolder>,
                                                private val workManagerProvider:
                                                    Provider<WorkManager>,
                                                private val
    runningStatePreferencesProvider: Provider<RunningStatePreferences>,
                                                private val localRunRepositoryProvider:
                                                    Provider<LocalRunRepository>,
                                                private val debugHelperPreferencesProvider:
                                                    Provider<DebugHelperPreferences>) :
    Provider<LoggerRepositoryImpl> {
  /**
   * The Context is resolved first and the debug-helper preferences last. If any provider throws,
   * the ones after it are never asked and no logger is created.
   */
  override fun get(): LoggerRepositoryImpl =
      provideLoggerRepository(module, contextProvider.get(), appScopeProvider.get(),
      workManagerProvider.get(), runningStatePreferencesProvider.get(),
      localRunRepositoryProvider.get(), debugHelperPreferencesProvider.get())

  /**
   * Offers a path that needs no providers, taking already built instances directly.
   */
  companion object {
    // Passes the dependencies to the constructor in the order Context, scope, WorkManager,
    // running-state preferences, LocalRunRepository, debug-helper preferences. This must follow
    // the constructor's parameter order.
    fun provideLoggerRepository(
      module: AppModule,
      context: Context,
      appScope: ScopeHolder,
      workManager: WorkManager,
      runningStatePreferences: RunningStatePreferences,
      localRunRepository: LocalRunRepository,
      debugHelperPreferences: DebugHelperPreferences,
    ): LoggerRepositoryImpl = LoggerRepositoryImpl(context, appScope,
        workManager, runningStatePreferences,
        localRunRepository,
        debugHelperPreferences)
  }
}
