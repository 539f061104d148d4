package app.di.factory

import android.content.Context
import androidx.work.WorkManager
import app.repository.NetworkTimeRepository
import app.repository.LocalRunRepository
import com.rendaro.wingsforlifeworldrun.domain.common.ScopeHolder
import com.rendaro.wingsforlifeworldrun.domain.datasource.database.dao.AudioEventDao
import com.rendaro.wingsforlifeworldrun.domain.datasource.datastore.AppPreferences
import com.rendaro.wingsforlifeworldrun.domain.repository.impl.AudioLoggingRepositoryImpl
import javax.inject.Provider

/**
 * Builds an AudioLoggingRepositoryImpl. get() returns it typed as Any, so callers cast it to the type they
 * need.
 */
class AudioLoggingRepositoryFactory(
    @JvmField val module: AppModule,
    @JvmField val appScope: Provider<ScopeHolder>,
    @JvmField val audioEventDao: Provider<AudioEventDao>,
    @JvmField val localRunRepository: Provider<LocalRunRepository>,
    @JvmField val workManager: Provider<WorkManager>,
    @JvmField val appPreferences: Provider<AppPreferences>,
    @JvmField val networkTimeRepository: Provider<NetworkTimeRepository>,
    @JvmField val context: Provider<Context>,
) : Provider<Any> {
    /**
     * Calls every provider's get() at call time, left to right, before construction. Each call
     * yields a new AudioLoggingRepositoryImpl, and if any provider throws, nothing is built.
     */
    override fun get(): Any =
        provideAudioLoggingRepository(
            module,
            appScope.get(),
            audioEventDao.get(),
            localRunRepository.get(),
            workManager.get(),
            appPreferences.get(),
            networkTimeRepository.get(),
            context.get(),
        )

    companion object {
        // @JvmStatic makes this callable from Java as a static method that takes already-resolved
        // instances instead of providers.
        @JvmStatic
        fun provideAudioLoggingRepository(
            module: AppModule,
            appScope: ScopeHolder,
            audioEventDao: AudioEventDao,
            localRunRepository: LocalRunRepository,
            workManager: WorkManager,
            appPreferences: AppPreferences,
            networkTimeRepository: NetworkTimeRepository,
            context: Context,
        ) = AudioLoggingRepositoryImpl(
            appScope,
            audioEventDao,
            localRunRepository,
            workManager,
            appPreferences,
            networkTimeRepository,
            context,
        )
    }
}
