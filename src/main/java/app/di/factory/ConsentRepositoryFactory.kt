/*
 * Assembles a OneTrustConsentRepository from a Context, FirebaseCrashlytics, the connection
 * repository and four consent initializers. get() resolves all seven dependency providers, then
 * provideConsentRepository passes context, crashlytics and connection repository separately and
 * gathers the four initializers into one list. Each call builds a new repository and a new list.
 */
package app.di.factory

import android.content.Context
import app.repository.ConnectionRepository
import com.rendaro.wingsforlifeworldrun.domain.consent.AnalyticsInitializer
import com.rendaro.wingsforlifeworldrun.domain.consent.BrazeInitializer
import com.rendaro.wingsforlifeworldrun.domain.consent.CameraKitInitializer
import com.rendaro.wingsforlifeworldrun.domain.consent.FirebaseCrashlyticsInitializer
import com.rendaro.wingsforlifeworldrun.domain.repository.impl.OneTrustConsentRepository
import com.google.firebase.crashlytics.FirebaseCrashlytics
import javax.inject.Provider

/**
 * rbakInitializer is typed AnalyticsInitializer, so whatever is bound to that type fills the third
 * slot of the initializer list.
 */
class ConsentRepositoryFactory(
    @JvmField val module: AppModule,
    @JvmField val context: Provider<Context>,
    @JvmField val brazeInitializer: Provider<BrazeInitializer>,
    @JvmField val firebaseCrashlyticsInitializer: Provider<FirebaseCrashlyticsInitializer>,
    @JvmField val rbakInitializer: Provider<AnalyticsInitializer>,
    @JvmField val cameraKitInitializer: Provider<CameraKitInitializer>,
    @JvmField val connectionRepository: Provider<ConnectionRepository>,
    @JvmField val crashlytics: Provider<FirebaseCrashlytics>,
) : Provider<Any> {
    /**
     * Providers are resolved in field order (context, the four initializers, connection
     * repository, crashlytics), which differs from the order the repository receives them, so any
     * side effects of resolution happen in this order.
     */
    override fun get(): Any =
        provideConsentRepository(
            module,
            context.get(),
            brazeInitializer.get(),
            firebaseCrashlyticsInitializer.get(),
            rbakInitializer.get(),
            cameraKitInitializer.get(),
            connectionRepository.get(),
            crashlytics.get(),
        )

    companion object {
        // The list order is fixed as Braze, Crashlytics, rbak, CameraKit, and the repository sees
        // that order. Adding an initializer means a new constructor field, a new get() argument, a
        // new parameter here and a new list entry.
        @JvmStatic
        fun provideConsentRepository(
            module: AppModule,
            context: Context,
            brazeInitializer: BrazeInitializer,
            firebaseCrashlyticsInitializer: FirebaseCrashlyticsInitializer,
            rbakInitializer: AnalyticsInitializer,
            cameraKitInitializer: CameraKitInitializer,
            connectionRepository: ConnectionRepository,
            crashlytics: FirebaseCrashlytics,
        ) = OneTrustConsentRepository(
            context,
            crashlytics,
            connectionRepository,
            listOf(
                brazeInitializer,
                firebaseCrashlyticsInitializer,
                rbakInitializer,
                cameraKitInitializer,
            ),
        )
    }
}
