/*
 * Produces a CarDataRepositoryImpl from a Context, a RaceTimeRepository, the app scope holder and
 * the user preferences store. get() resolves the four providers and passes the values through
 * provideCarDataRepository, whose argument order matches the constructor's. Nothing is cached, so
 * each get() returns a new repository.
 */
package app.di.factory

import android.content.Context
import app.repository.RaceTimeRepository
import com.rendaro.wingsforlifeworldrun.domain.common.ScopeHolder
import com.rendaro.wingsforlifeworldrun.domain.datasource.datastore.UserPreferencesStore
import com.rendaro.wingsforlifeworldrun.domain.repository.impl.CarDataRepositoryImpl
import javax.inject.Provider

/**
 * Builds a CarDataRepositoryImpl. raceTimeRepository is supplied as an RaceTimeRepository.
 */
class CarDataRepositoryFactory(
    @JvmField val module: AppModule,
    @JvmField val context: Provider<Context>,
    @JvmField val raceTimeRepository: Provider<RaceTimeRepository>,
    @JvmField val appScope: Provider<ScopeHolder>,
    @JvmField val userPreferences: Provider<UserPreferencesStore>,
) : Provider<Any> {
    /**
     * The result is typed Any; a caller wanting CarDataRepositoryImpl must cast it.
     */
    override fun get(): Any =
        provideCarDataRepository(
            module,
            context.get(),
            raceTimeRepository.get(),
            appScope.get(),
            userPreferences.get(),
        )

    companion object {
        // Static entry point for building the repository directly when all four dependencies are
        // already in hand, skipping the providers.
        @JvmStatic
        fun provideCarDataRepository(
            module: AppModule,
            context: Context,
            raceTimeRepository: RaceTimeRepository,
            appScope: ScopeHolder,
            userPreferences: UserPreferencesStore,
        ) = CarDataRepositoryImpl(context, raceTimeRepository, appScope, userPreferences)
    }
}
