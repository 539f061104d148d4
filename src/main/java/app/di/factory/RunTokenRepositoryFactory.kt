/*
 * Hands a new RunTokenRepositoryImpl to the dependency graph on request. get() reads one value
 * from each dependency provider and passes them, with the AppModule, to the companion function,
 * which runs the constructor inside module.run. The factory keeps no repository and no dependency
 * between calls, so each request does all the wiring again. The companion function can also be
 * called with ready values, without any providers.
 */
package app.di.factory

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.rendaro.wingsforlifeworldrun.domain.datasource.database.dao.RunMetadataDao
import com.rendaro.wingsforlifeworldrun.domain.datasource.datastore.RunConfigPreferences
import com.rendaro.wingsforlifeworldrun.domain.datasource.datastore.UserPreferencesStore
import com.rendaro.wingsforlifeworldrun.domain.repository.impl.RunTokenRepositoryImpl
import app.repository.AccountRepository
import app.repository.RaceTimeRepository
import app.repository.RunSessionRepository
import javax.inject.Provider

/**
 * Provides RunTokenRepositoryImpl despite the class name. Each get() builds a new instance from
 * seven providers.
 */
class RunTokenRepositoryFactory (val module: AppModule,
val runConfigPreferencesProvider : Provider<RunConfigPreferences>,
val userPreferencesProvider: Provider<UserPreferencesStore>,
val accountRepositoryProvider : Provider<AccountRepository>,
val runMetadataDaoProvider: Provider<RunMetadataDao>,
val runSessionRepositoryProvider: Provider<RunSessionRepository>,
val raceTimeRepositoryProvider: Provider<RaceTimeRepository>,
val crashlyticsProvider : Provider<FirebaseCrashlytics>) : Provider<RunTokenRepositoryImpl> {
    /**
     * Nothing here catches exceptions, so if one provider throws, the call stops before the
     * constructor runs and no repository is returned.
     */
    override fun get(): RunTokenRepositoryImpl {
        // The providers are resolved left to right in the same order as the parameters of
        // createRunTokenRepository.
        return createRunTokenRepository(
            module,
            runConfigPreferencesProvider.get(),
            userPreferencesProvider.get(),
            accountRepositoryProvider.get(),
            runMetadataDaoProvider.get(),
            runSessionRepositoryProvider.get(),
            raceTimeRepositoryProvider.get(),
            crashlyticsProvider.get()
            )
    }

    /**
     * Because this sits in the companion, code that already holds the values can build the
     * repository with no factory instance, passing only an AppModule.
     */
    companion object {
        /**
         * The return type is inferred from module.run. Arguments pass to RunTokenRepositoryImpl in
         * the same order as the parameters.
         */
        fun createRunTokenRepository(
            module : AppModule,
            runConfigPreferences: RunConfigPreferences,
            userPreferences: UserPreferencesStore,
            accountRepository: AccountRepository,
            runMetadataDao: RunMetadataDao,
            runSessionRepository: RunSessionRepository,
            raceTimeRepository: RaceTimeRepository,
            crashlytics: FirebaseCrashlytics,
        ) = module.run {
            // Every argument is a parameter of this function. The block's last expression, the new
            // instance, is the value module.run returns.
            RunTokenRepositoryImpl(
                runConfigPreferences,
                userPreferences,
                accountRepository,
                runMetadataDao,
                runSessionRepository,
                raceTimeRepository,
                crashlytics
            )
        }
    }
}
