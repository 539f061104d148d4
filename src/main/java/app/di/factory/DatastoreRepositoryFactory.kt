/*
 * Provides a DatastoreRepositoryImpl wired to the app scope holder and the user, run config,
 * running state and debug helper preference stores. The factory keeps only providers, defers their
 * resolution to get(), and forwards the results through the static provideDatastoreRepository into
 * the constructor in the same order. It retains no instance, so each get() constructs another
 * repository.
 */
package app.di.factory

import com.rendaro.wingsforlifeworldrun.domain.common.ScopeHolder
import com.rendaro.wingsforlifeworldrun.domain.datasource.datastore.DebugHelperPreferences
import com.rendaro.wingsforlifeworldrun.domain.datasource.datastore.RunConfigPreferences
import com.rendaro.wingsforlifeworldrun.domain.datasource.datastore.RunningStatePreferences
import com.rendaro.wingsforlifeworldrun.domain.datasource.datastore.UserPreferencesStore
import com.rendaro.wingsforlifeworldrun.domain.repository.impl.DatastoreRepositoryImpl
import javax.inject.Provider

/**
 * Builds a DatastoreRepositoryImpl over the app scope and four preference stores.
 */
class DatastoreRepositoryFactory(
    @JvmField val module: AppModule,
    @JvmField val appScope: Provider<ScopeHolder>,
    @JvmField val userPreferences: Provider<UserPreferencesStore>,
    @JvmField val runConfigPreferences: Provider<RunConfigPreferences>,
    @JvmField val runningStatePreferences: Provider<RunningStatePreferences>,
    @JvmField val debugHelperPreferences: Provider<DebugHelperPreferences>,
) : Provider<Any> {
    /**
     * Resolves the scope first, then user, run config, running state and debug helper preferences.
     * Returns a new DatastoreRepositoryImpl as Any.
     */
    override fun get(): Any =
        provideDatastoreRepository(
            module,
            appScope.get(),
            userPreferences.get(),
            runConfigPreferences.get(),
            runningStatePreferences.get(),
            debugHelperPreferences.get(),
        )

    /**
     * Keeps the construction step callable on its own, so it can be used directly with values
     * already resolved instead of with providers.
     */
    companion object {
        // @JvmStatic makes this a static method of DatastoreRepositoryFactory in the bytecode, so
        // Java code calls DatastoreRepositoryFactory.provideDatastoreRepository(...) without
        // naming Companion. Arguments reach the constructor in the order they are listed here.
        @JvmStatic
        fun provideDatastoreRepository(
            module: AppModule,
            appScope: ScopeHolder,
            userPreferences: UserPreferencesStore,
            runConfigPreferences: RunConfigPreferences,
            runningStatePreferences: RunningStatePreferences,
            debugHelperPreferences: DebugHelperPreferences,
        ) = DatastoreRepositoryImpl(
            appScope,
            userPreferences,
            runConfigPreferences,
            runningStatePreferences,
            debugHelperPreferences,
        )
    }
}
