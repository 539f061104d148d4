/*
 * Creates a MessagingRepositoryImpl from a Moshi instance, app and user preferences, the account
 * API, WorkManager and the app scope. get() pulls one value from each Provider and delegates to
 * provideMessagingRepository, which passes them positionally to the constructor.
 */
package app.di.factory

import androidx.work.WorkManager
import com.rendaro.wingsforlifeworldrun.domain.common.ScopeHolder
import com.rendaro.wingsforlifeworldrun.domain.datasource.api.AccountApi
import com.rendaro.wingsforlifeworldrun.domain.datasource.datastore.AppPreferences
import com.rendaro.wingsforlifeworldrun.domain.datasource.datastore.UserPreferencesStore
import com.rendaro.wingsforlifeworldrun.domain.repository.impl.MessagingRepositoryImpl
import com.squareup.moshi.Moshi
import javax.inject.Provider

class MessagingRepositoryFactory(
    @JvmField val module: AppModule,
    @JvmField val moshi: Provider<Moshi>,
    @JvmField val appPreferences: Provider<AppPreferences>,
    @JvmField val userPreferences: Provider<UserPreferencesStore>,
    @JvmField val accountApi: Provider<AccountApi>,
    @JvmField val workManager: Provider<WorkManager>,
    @JvmField val appScope: Provider<ScopeHolder>,
) : Provider<Any> {
    /**
     * Declared to return Any, so callers receive the repository untyped and must cast it to use
     * its members; the companion function itself has the inferred type MessagingRepositoryImpl.
     */
    override fun get(): Any =
        provideMessagingRepository(
            module,
            moshi.get(),
            appPreferences.get(),
            userPreferences.get(),
            accountApi.get(),
            workManager.get(),
            appScope.get(),
        )

    companion object {
        // @JvmStatic lets Java code call this as a static method on the class instead of through
        // Companion.
        @JvmStatic
        fun provideMessagingRepository(
            module: AppModule,
            moshi: Moshi,
            appPreferences: AppPreferences,
            userPreferences: UserPreferencesStore,
            accountApi: AccountApi,
            workManager: WorkManager,
            appScope: ScopeHolder,
        ) = MessagingRepositoryImpl(
            moshi,
            appPreferences,
            userPreferences,
            accountApi,
            workManager,
            appScope,
        )
    }
}
