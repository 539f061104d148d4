package app.di.factory

import android.content.Context
import android.content.pm.PackageInfo
import app.repository.AccountRepository
import app.repository.RaceTimeRepository
import app.repository.LocationRepository
import com.rendaro.wingsforlifeworldrun.domain.datasource.api.EventApi
import com.rendaro.wingsforlifeworldrun.domain.datasource.api.LeaderboardApi
import com.rendaro.wingsforlifeworldrun.domain.datasource.api.SearchApi
import com.rendaro.wingsforlifeworldrun.domain.datasource.datastore.AppPreferences
import com.rendaro.wingsforlifeworldrun.domain.datasource.datastore.UserPreferencesStore
import com.rendaro.wingsforlifeworldrun.domain.repository.impl.HomeRepositoryImpl
import javax.inject.Provider

/**
 * Provider that builds a HomeRepositoryImpl from eleven injected dependencies. Holding Providers
 * rather than instances means none of them is resolved until get() runs.
 */
class HomeRepositoryFactory(private val module: AppModule,
                                              private val packageInfoProvider: Provider<PackageInfo>,
                                              private val userPreferencesProvider: Provider<UserPreferencesStore>,
                                              private val appPreferencesProvider: Provider<AppPreferences>,
                                              private val accountRepositoryProvider: Provider<AccountRepository>,
                                              private val raceTimeRepositoryProvider: Provider<RaceTimeRepository>,
                                              private val eventApiProvider: Provider<EventApi>,
                                              private val searchApiProvider: Provider<SearchApi>,
                                              private val leaderboardApiProvider: Provider<LeaderboardApi>,
                                              private val locationRepositoryProvider: Provider<LocationRepository>,
                                              private val contextProvider: Provider<Context>) :
    Provider<HomeRepositoryImpl> {
  /**
   * Every call resolves all eleven providers and builds a fresh HomeRepositoryImpl; nothing is
   * cached here. Kotlin evaluates arguments left to right, so if one provider throws, the later
   * ones are never asked and no instance is built.
   */
  override fun get(): HomeRepositoryImpl =
      provideHomeRepository(module, packageInfoProvider.get(), userPreferencesProvider.get(),
      appPreferencesProvider.get(), accountRepositoryProvider.get(),
      raceTimeRepositoryProvider.get(), eventApiProvider.get(), searchApiProvider.get(),
      leaderboardApiProvider.get(), locationRepositoryProvider.get(), contextProvider.get())

  companion object {
    // Can be called directly with ready instances, bypassing the providers. Arguments reach the
    // constructor by position, so this order must follow HomeRepositoryImpl's parameter order.
    fun provideHomeRepository(
      module: AppModule,
      packageInfo: PackageInfo,
      userPreferences: UserPreferencesStore,
      appPreferences: AppPreferences,
      accountRepository: AccountRepository,
      raceTimeRepository: RaceTimeRepository,
      eventApi: EventApi,
      searchApi: SearchApi,
      leaderboardApi: LeaderboardApi,
      locationRepository: LocationRepository,
      context: Context,
    ): HomeRepositoryImpl = HomeRepositoryImpl(packageInfo,
        userPreferences, appPreferences,
        accountRepository, raceTimeRepository,
        eventApi, searchApi, leaderboardApi,
        locationRepository, context)
  }
}
