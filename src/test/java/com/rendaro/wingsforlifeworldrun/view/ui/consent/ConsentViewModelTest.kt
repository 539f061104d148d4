/*
 * Drives the consent view model over a real consent repository, calling consentBannerSync and
 * consentBannerComplete directly as the banner's effects would, with no UI composed. Each
 * ConsentViewModel gets a fresh repository from repository(). A second instance therefore sees
 * only what the first one's choice left stored, which is how the test shows that a refusal
 * outlives a restart. The main looper is idled between calls so posted work has run before the
 * next effect reads the state.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.consent

import android.app.Application
import app.repository.ConnectionRepository
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.rendaro.wingsforlifeworldrun.domain.repository.impl.OneTrustConsentRepository
import com.rendaro.wingsforlifeworldrun.model.consent.BannerState
import com.rendaro.wingsforlifeworldrun.model.consent.SdkName
import kotlinx.coroutines.flow.MutableStateFlow
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode
import org.robolectric.shadows.ShadowLooper

/** The consent banner's steps through the real view model and consent repository. */
@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
@Config(application = Application::class)
class ConsentViewModelTest {
    private val app = RuntimeEnvironment.getApplication()

    /** Runs the banner's two effects as ConsentBanner does and tells whether the step completed. */
    private fun runBanner(viewModel: ConsentViewModel): Boolean {
        var completed = false
        // Sync is called twice, and the looper is idled before each call and before completion.
        // Each step then reads viewModel.state after the previous step's posted work has settled.
        ShadowLooper.idleMainLooper()
        consentBannerSync(viewModel.state, viewModel)
        ShadowLooper.idleMainLooper()
        consentBannerSync(viewModel.state, viewModel)
        ShadowLooper.idleMainLooper()
        // completed turns true only if consentBannerComplete invokes the callback. The test treats
        // that as the sign that the banner step ended.
        consentBannerComplete(viewModel.state, { completed = true }, app, viewModel)
        return completed
    }

    @Test
    fun `the banner shows for a new user, completes on a choice and the choice is kept`() {
        val first = ConsentViewModel(repository())
        assertFalse(runBanner(first))
        assertEquals(BannerState.Visible, first.state.data?.consentAction)

        // rejectAll on the repository's SDK object acts as the user's refusal. The looper is idled
        // so its outcome reaches the view model before completion is checked again.
        first.consentRepository.otSdk!!.rejectAll()
        ShadowLooper.idleMainLooper()
        var completed = false
        consentBannerComplete(first.state, { completed = true }, app, first)
        assertTrue(completed)

        // After a restart the banner is not due again and the refusal stands.
        val again = ConsentViewModel(repository())
        assertTrue(runBanner(again))
        assertEquals(BannerState.Dismissed, again.state.data?.consentAction)
        assertFalse(again.consentRepository.isConsentGiven(SdkName.Facebook, false))
    }

    private fun repository(): OneTrustConsentRepository {
        // Reports the device as connected both as a flow and on direct query, so the repository is
        // built with a connection that is always up.
        val online = object : ConnectionRepository {
            override val connectedFlow = MutableStateFlow(true)
            override fun isConnected() = true
        }
        return OneTrustConsentRepository(app, crashlytics(app), online, emptyList())
    }

    private fun crashlytics(app: Application): FirebaseCrashlytics {
        // The default FirebaseApp is set up only if none exists, because initialising it twice in
        // one process throws. FirebaseCrashlytics.getInstance needs that default app.
        if (FirebaseApp.getApps(app).isEmpty()) {
            FirebaseApp.initializeApp(
                app,
                FirebaseOptions.Builder().setApplicationId("1:1:android:1").setProjectId("wfl").setApiKey("key").build(),
            )
        }
        return FirebaseCrashlytics.getInstance()
    }
}
