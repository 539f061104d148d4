/*
 * Supplies RaceTimeRepositoryImpl on demand. get() resolves the app, user and running-state
 * preferences, the NetworkTimeRepository and the app ScopeHolder, and provideRaceTimeRepository
 * hands them to the constructor. No instance is cached, so each request yields a new repository.
 */
package app.di.factory

import app.repository.NetworkTimeRepository
import com.rendaro.wingsforlifeworldrun.domain.common.ScopeHolder
import com.rendaro.wingsforlifeworldrun.domain.datasource.datastore.AppPreferences
import com.rendaro.wingsforlifeworldrun.domain.datasource.datastore.RunningStatePreferences
import com.rendaro.wingsforlifeworldrun.domain.datasource.datastore.UserPreferencesStore
import com.rendaro.wingsforlifeworldrun.domain.repository.impl.RaceTimeRepositoryImpl
import javax.inject.Provider

/**
 * Provider for RaceTimeRepositoryImpl, built over three preference stores, the NetworkTimeRepository and
 * the app ScopeHolder.
 */
class RaceTimeRepositoryFactory(private val module: AppModule,
                                                  private val appPreferencesProvider: Provider<AppPreferences>, private val userPreferencesProvider: Provider<UserPreferencesStore>, private val runningStatePreferencesProvider: Provider<RunningStatePreferences>, private val networkTimeRepositoryProvider: Provider<NetworkTimeRepository>, private val appScopeProvider: Provider<ScopeHolder>) :
    Provider<RaceTimeRepositoryImpl> {
  /**
   * Providers are resolved left to right, and a failure in any of them prevents construction.
   */
  override fun get(): RaceTimeRepositoryImpl =
      provideRaceTimeRepository(module,
      appPreferencesProvider.get(), userPreferencesProvider.get(),
      runningStatePreferencesProvider.get(), networkTimeRepositoryProvider.get(),
      appScopeProvider.get())

  /**
   * Lets callers that already hold the five inputs build the repository without providers.
   */
  companion object {
    // The preferences go first and the scope last, passed by position to match the constructor.
    fun provideRaceTimeRepository(
      module: AppModule,
      appPreferences: AppPreferences,
      userPreferences: UserPreferencesStore,
      runningStatePreferences: RunningStatePreferences,
      networkTimeRepository: NetworkTimeRepository,
      appScope: ScopeHolder,
    ): RaceTimeRepositoryImpl = RaceTimeRepositoryImpl(appPreferences,
        userPreferences,
        runningStatePreferences,
        networkTimeRepository, appScope)
  }
}
