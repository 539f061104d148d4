/*
 * Builds a TeamRepositoryImpl from the team, account and leaderboard APIs, the in-memory
 * TransientDatabase, app and user preferences, and the account, race-time, network-time and audio
 * repositories. get() resolves the ten Providers and forwards them by name to
 * provideTeamRepository. That function passes them positionally to the constructor in the declared
 * order.
 */
package app.di.factory

import app.repository.AccountRepository
import app.repository.AudioRepository
import app.repository.NetworkTimeRepository
import app.repository.RaceTimeRepository
import com.rendaro.wingsforlifeworldrun.domain.datasource.api.AccountApi
import com.rendaro.wingsforlifeworldrun.domain.datasource.api.LeaderboardApi
import com.rendaro.wingsforlifeworldrun.domain.datasource.api.TeamApi
import com.rendaro.wingsforlifeworldrun.domain.datasource.database.TransientDatabase
import com.rendaro.wingsforlifeworldrun.domain.datasource.datastore.AppPreferences
import com.rendaro.wingsforlifeworldrun.domain.datasource.datastore.UserPreferencesStore
import com.rendaro.wingsforlifeworldrun.domain.repository.impl.TeamRepositoryImpl
import javax.inject.Provider

/**
 * Declared internal, so the factory can only be referenced from within the same Kotlin module.
 */
internal class TeamRepositoryFactory(
    val repositoryModule: AppModule,
    val teamApiProvider: Provider<TeamApi>,
    val accountApiProvider: Provider<AccountApi>,
    val leaderboardApiProvider: Provider<LeaderboardApi>,
    val transientDatabaseProvider: Provider<TransientDatabase>,
    val userPreferencesProvider: Provider<UserPreferencesStore>,
    val appPreferencesProvider: Provider<AppPreferences>,
    val accountRepositoryProvider: Provider<AccountRepository>,
    val raceTimeRepositoryProvider: Provider<RaceTimeRepository>,
    val networkTimeRepositoryProvider: Provider<NetworkTimeRepository>,
    val audioRepositoryProvider: Provider<AudioRepository>
) : Provider<TeamRepositoryImpl> {
    /**
     * Each call fetches every dependency afresh from its Provider, in the order written, and
     * constructs a new TeamRepositoryImpl.
     */
    override fun get(): TeamRepositoryImpl {
        // The value from transientDatabaseProvider is passed under the name teamDb and reaches the
        // repository constructor as its fourth argument.
        return provideTeamRepository(
            repositoryModule = repositoryModule,
            teamApi = teamApiProvider.get(),
            accountApi = accountApiProvider.get(),
            leaderboardApi = leaderboardApiProvider.get(),
            teamDb = transientDatabaseProvider.get(),
            userPreferences = userPreferencesProvider.get(),
            appPreferences = appPreferencesProvider.get(),
            accountRepository = accountRepositoryProvider.get(),
            raceTimeRepository = raceTimeRepositoryProvider.get(),
            networkTimeRepository = networkTimeRepositoryProvider.get(),
            audioRepository = audioRepositoryProvider.get()
        )
    }

    /**
     * Callable directly when all ten dependencies are already resolved, skipping the Providers.
     */
    companion object {
        /**
         * The constructor call keeps the declared parameter order. Adding or moving a dependency
         * means changing both lists at the same position and matching TeamRepositoryImpl's
         * constructor.
         */
        fun provideTeamRepository(
            repositoryModule: AppModule,
            teamApi: TeamApi,
            accountApi: AccountApi,
            leaderboardApi: LeaderboardApi,
            teamDb: TransientDatabase,
            userPreferences: UserPreferencesStore,
            appPreferences: AppPreferences,
            accountRepository: AccountRepository,
            raceTimeRepository: RaceTimeRepository,
            networkTimeRepository: NetworkTimeRepository,
            audioRepository: AudioRepository
        ): TeamRepositoryImpl = TeamRepositoryImpl(
            teamApi,
            accountApi,
            leaderboardApi,
            teamDb,
            userPreferences,
            appPreferences,
            accountRepository,
            raceTimeRepository,
            networkTimeRepository,
            audioRepository
        )
    }
}
