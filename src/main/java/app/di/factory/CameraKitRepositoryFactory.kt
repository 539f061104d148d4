/*
 * Supplies a CameraKitRepositoryImpl built from user and app preferences, a Moshi instance and the
 * run event repository. get() pulls each value from its provider and forwards them through the
 * static provideCameraKitRepository, so every call constructs another repository.
 */
package app.di.factory

import app.repository.RunEventRepository
import com.rendaro.wingsforlifeworldrun.domain.datasource.datastore.AppPreferences
import com.rendaro.wingsforlifeworldrun.domain.datasource.datastore.UserPreferencesStore
import com.rendaro.wingsforlifeworldrun.domain.repository.impl.CameraKitRepositoryImpl
import com.squareup.moshi.Moshi
import javax.inject.Provider

/**
 * Each field is a provider rather than a value, so nothing is resolved until get() runs.
 */
class CameraKitRepositoryFactory(
    @JvmField val module: AppModule,
    @JvmField val userPreferences: Provider<UserPreferencesStore>,
    @JvmField val appPreferences: Provider<AppPreferences>,
    @JvmField val moshi: Provider<Moshi>,
    @JvmField val runEventRepository: Provider<RunEventRepository>,
) : Provider<Any> {
    /**
     * Resolves user preferences, app preferences, Moshi, then run events, in that order.
     */
    override fun get(): Any =
        provideCameraKitRepository(
            module,
            userPreferences.get(),
            appPreferences.get(),
            moshi.get(),
            runEventRepository.get(),
        )

    companion object {
        @JvmStatic
        fun provideCameraKitRepository(
            module: AppModule,
            userPreferences: UserPreferencesStore,
            appPreferences: AppPreferences,
            moshi: Moshi,
            runEventRepository: RunEventRepository,
        ) = CameraKitRepositoryImpl(userPreferences, appPreferences, moshi, runEventRepository)
    }
}
