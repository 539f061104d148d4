/*
 * Builds a RunSessionRepositoryImpl from an application id string and twelve other dependencies,
 * each behind its own Provider, plus an AppModule that is held directly. get() resolves every
 * provider in argument order and forwards the values to createRunSessionRepository, where the
 * constructor call is made inside module.run. A new repository is built on every get(), so whether
 * dependencies are shared depends only on the providers supplied.
 */
package app.di.factory

import android.content.Context
import com.rendaro.wingsforlifeworldrun.domain.datasource.api.TrainingRunApi
import com.rendaro.wingsforlifeworldrun.domain.datasource.datastore.AppPreferences
import com.rendaro.wingsforlifeworldrun.domain.datasource.datastore.RunConfigPreferences
import com.rendaro.wingsforlifeworldrun.domain.datasource.datastore.RunningStatePreferences
import com.rendaro.wingsforlifeworldrun.domain.datasource.datastore.UserPreferencesStore
import com.rendaro.wingsforlifeworldrun.domain.repository.impl.RunSessionRepositoryImpl
import app.repository.AccountRepository
import app.repository.CameraKitRepository
import app.repository.NetworkTimeRepository
import app.repository.RaceTimeRepository
import app.repository.LocationRepository
import app.repository.LocalRunRepository
import javax.inject.Provider

/**
 * The application id arrives as a plain Provider<String>. The value used is whatever string that
 * provider returns at the moment get() is called, not at the moment the factory is constructed.
 */
class RunSessionRepositoryFactory (
    val module: AppModule,
    val applicationIdProvider: Provider<String>,
    val appPreferencesProvider: Provider<AppPreferences>,
    val userPreferencesProvider: Provider<UserPreferencesStore>,
    val runConfigPreferencesProvider: Provider<RunConfigPreferences>,
    val localRunRepositoryProvider: Provider<LocalRunRepository>,
    val accountRepositoryProvider: Provider<AccountRepository>,
    val raceTimeRepositoryProvider: Provider<RaceTimeRepository>,
    val networkTimeRepositoryProvider: Provider<NetworkTimeRepository>,
    val runningStatePreferencesProvider: Provider<RunningStatePreferences>,
    val contextProvider: Provider<Context>,
    val trainingRunApiProvider: Provider<TrainingRunApi>,
    val cameraKitRepositoryProvider: Provider<CameraKitRepository>,
    val locationRepositoryProvider: Provider<LocationRepository>,
) : Provider<RunSessionRepositoryImpl> {

    /**
     * Providers are resolved in the order of the argument list. An exception from any one of them
     * aborts the build before the repository is constructed.
     */
    override fun get(): RunSessionRepositoryImpl {
        return createRunSessionRepository(
            module,
            applicationIdProvider.get(),
            appPreferencesProvider.get(),
            userPreferencesProvider.get(),
            runConfigPreferencesProvider.get(),
            localRunRepositoryProvider.get(),
            accountRepositoryProvider.get(),
            raceTimeRepositoryProvider.get(),
            networkTimeRepositoryProvider.get(),
            runningStatePreferencesProvider.get(),
            contextProvider.get(),
            trainingRunApiProvider.get(),
            cameraKitRepositoryProvider.get(),
            locationRepositoryProvider.get()
        )
    }

    companion object {
        /**
         * No return type is declared here. Kotlin infers it from the last expression of the
         * module.run block, which makes it RunSessionRepositoryImpl. get() declares that type, so
         * it only compiles while the block still ends with that constructor call.
         */
        fun createRunSessionRepository(
            module : AppModule,
            applicationId : String,
            appPreferences : AppPreferences,
            userPreferences: UserPreferencesStore,
            runConfigPreferences: RunConfigPreferences,
            localRunRepository: LocalRunRepository,
            accountRepository: AccountRepository,
            raceTimeRepository: RaceTimeRepository,
            networkTimeRepository: NetworkTimeRepository,
            runningStatePreferences: RunningStatePreferences,
            context: Context,
            trainingRunApi: TrainingRunApi,
            cameraKitRepository: CameraKitRepository,
            locationRepository : LocationRepository
        ) = module.run {
            // The arguments are matched to the RunSessionRepositoryImpl constructor by position,
            // not by name. Adding or reordering a constructor parameter therefore requires the
            // same change here, in the same order as the constructor's parameter list.
            RunSessionRepositoryImpl(
                applicationId,
                appPreferences,
                userPreferences,
                runConfigPreferences,
                localRunRepository,
                accountRepository,
                raceTimeRepository,
                networkTimeRepository,
                runningStatePreferences,
                context,
                trainingRunApi,
                cameraKitRepository,
                locationRepository
            )
        }
    }
}
