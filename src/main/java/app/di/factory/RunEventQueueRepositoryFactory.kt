/*
 * Builds the run event queue repository for the dependency graph. get reads all fourteen providers
 * and passes their values to createRunEventQueueRepository, which constructs a
 * RunEventQueueRepositoryImpl with the module as receiver. The factory keeps no instance, so every
 * get call reads the providers again and returns a new repository. The constructor takes the work
 * manager at a different place than the factory's parameter lists do, so the two orders must be
 * kept apart when either changes.
 */
package app.di.factory

import android.content.pm.PackageInfo
import androidx.work.WorkManager
import com.rendaro.wingsforlifeworldrun.domain.datasource.database.dao.PositionDao
import com.rendaro.wingsforlifeworldrun.domain.datasource.database.dao.RunEventDao
import com.rendaro.wingsforlifeworldrun.domain.datasource.datastore.RunConfigPreferences
import com.rendaro.wingsforlifeworldrun.domain.datasource.datastore.RunningStatePreferences
import com.rendaro.wingsforlifeworldrun.domain.datasource.localoverride.DebugRetrofitterSetting
import com.rendaro.wingsforlifeworldrun.domain.repository.impl.RunEventQueueRepositoryImpl
import app.repository.CarDataRepository
import app.repository.NetworkTimeRepository
import app.repository.RaceTimeRepository
import app.repository.LocationRetrofitterRepository
import app.repository.RunEventExtraDataRepository
import app.repository.LocalRunRepository
import com.squareup.moshi.Moshi
import javax.inject.Provider

/**
 * Unlike the locations factory, this one is typed to the concrete repository, so get needs no
 * cast; the dependencies are plain properties without JvmField.
 */
class RunEventQueueRepositoryFactory(
    val module: AppModule,
    val packageInfoProvider: Provider<PackageInfo>,
    val runEventDaoProvider: Provider<RunEventDao>,
    val runPositionDaoProvider: Provider<PositionDao>,
    val carDataRepositoryProvider: Provider<CarDataRepository>,
    val localRunRepositoryProvider: Provider<LocalRunRepository>,
    val moshiProvider: Provider<Moshi>,
    val runEventExtraDataRepositoryProvider: Provider<RunEventExtraDataRepository>,
    val raceTimeRepositoryProvider: Provider<RaceTimeRepository>,
    val runningStatePreferencesProvider: Provider<RunningStatePreferences>,
    val runConfigPreferencesProvider: Provider<RunConfigPreferences>,
    val workManagerProvider: Provider<WorkManager>,
    val debugRetrofitterSettingProvider: Provider<DebugRetrofitterSetting>,
    val locationRetrofitterRepositoryProvider: Provider<LocationRetrofitterRepository>,
    val networkTimeRepositoryProvider: Provider<NetworkTimeRepository>
) : Provider<RunEventQueueRepositoryImpl> {

    override fun get(): RunEventQueueRepositoryImpl {
        // The arguments follow the factory's own parameter order, with the work manager eleventh;
        // each provider is read once per call.
        return createRunEventQueueRepository(
            module,
            packageInfoProvider.get(),
            runEventDaoProvider.get(),
            runPositionDaoProvider.get(),
            carDataRepositoryProvider.get(),
            localRunRepositoryProvider.get(),
            moshiProvider.get(),
            runEventExtraDataRepositoryProvider.get(),
            raceTimeRepositoryProvider.get(),
            runningStatePreferencesProvider.get(),
            runConfigPreferencesProvider.get(),
            workManagerProvider.get(),
            debugRetrofitterSettingProvider.get(),
            locationRetrofitterRepositoryProvider.get(),
            networkTimeRepositoryProvider.get()
        )
    }

    companion object {
        fun createRunEventQueueRepository(
            module: AppModule,
            packageInfo: PackageInfo,
            runEventDao: RunEventDao,
            runPositionDao: PositionDao,
            carDataRepository: CarDataRepository,
            localRunRepository: LocalRunRepository,
            moshi: Moshi,
            runEventExtraDataRepository: RunEventExtraDataRepository,
            raceTimeRepository: RaceTimeRepository,
            runningStatePreferences: RunningStatePreferences,
            runConfigPreferences: RunConfigPreferences,
            workManager: WorkManager,
            debugRetrofitterSetting: DebugRetrofitterSetting,
            locationRetrofitterRepository: LocationRetrofitterRepository,
            networkTimeRepository: NetworkTimeRepository
        ): RunEventQueueRepositoryImpl {
            // run makes the module the receiver of the block and returns the block's value, which
            // is the new repository.
            return module.run {
                // The constructor wants the debug retrofitter setting and the location retrofitter
                // repository before the work manager, so the work manager moves from eleventh to
                // thirteenth place here; the types differ, so passing them in the factory's order
                // would not compile.
                RunEventQueueRepositoryImpl(
                    packageInfo,
                    runEventDao,
                    runPositionDao,
                    carDataRepository,
                    localRunRepository,
                    moshi,
                    runEventExtraDataRepository,
                    raceTimeRepository,
                    runningStatePreferences,
                    runConfigPreferences,
                    debugRetrofitterSetting,
                    locationRetrofitterRepository,
                    workManager,
                    networkTimeRepository
                )
            }
        }
    }
}
