package com.rendaro.wingsforlifeworldrun.view.ui.onboarding

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.provider.Settings
import backend.Backend
import com.rendaro.wingsforlifeworldrun.AppStartTest
import com.rendaro.wingsforlifeworldrun.R
import com.rendaro.wingsforlifeworldrun.domain.datasource.datastore.AppPreferences
import com.rendaro.wingsforlifeworldrun.model.account.RegisterUserBody
import com.rendaro.wingsforlifeworldrun.model.account.SignupType
import com.rendaro.wingsforlifeworldrun.view.ui.activity.main.MainActivity
import com.rendaro.wingsforlifeworldrun.view.ui.login.TermsState
import com.squareup.moshi.Moshi
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.first
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode
import org.robolectric.shadows.ShadowActivity
import org.robolectric.shadows.ShadowLooper
import testsupport.awaitMain
import testsupport.clickText
import testsupport.pumpUntil
import testsupport.restartComposeMainDispatcher
import testsupport.runOnMain
import testsupport.texts

/**
 * The onboarding from the start: a new user signs up; the home tab shows the onboarding over the home; the user
 * starts it, the permissions (granted on this device) are checked one after the other, the last step lists the runs
 * and its button leads to them; the onboarding is then over (its app setting cleared), and back on the home tab the
 * account-created greeting, held back until then, shows. Through the activities, the home view model and the backend
 * stand-in; the screens are driven through their semantics.
 */
@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
@Config(qualifiers = "w411dp-h891dp")
class OnboardingFromSignUpTest {

    private val backend = Backend.start()

    @After
    fun stop() = backend.stop()

    private val app get() = RuntimeEnvironment.getApplication()

    /** A new user with the given permissions granted signs up from the landing; gives the main screen that opens. */
    private fun signUpAndOpenMain(first: String, vararg granted: String): MainActivity {
        shadowOf(app).grantPermissions(*granted)
        // A fresh installation (an earlier test in this process may have finished an onboarding).
        runOnMain { AppPreferences(app, Moshi.Builder().build()).setShouldStartOnboarding(true) }

        // The sign-up form loads its terms when the log-in screen composes it.
        restartComposeMainDispatcher()
        val signUp = AppStartTest.startAtLanding(backend)
        val body = RegisterUserBody(email = "${first.lowercase()}@example.org", firstName = first, lastName = "Runner",
            countryIso2 = "AT", password = "secret-pass")
        runOnMain {
            signUp.updateUserBody(body)
            awaitMain { signUp.state.data?.registerUserBody == body }
            signUp.checkEmail()
            awaitMain { signUp.state.data?.signupStatus is TermsState.Ready }
            signUp.updateUserBody(body)
            (signUp.state.data?.signupStatus as TermsState.Ready).terms.forEach { signUp.onTermInteraction(it.id, true) }
            awaitMain {
                signUp.state.data?.registerUserBody == body &&
                    (signUp.state.data?.signupStatus as TermsState.Ready).terms.all { it.accepted }
            }
            signUp.registerUserAndLogIn(SignupType.EMAIL).join()
        }
        val opener = Robolectric.buildActivity(Activity::class.java).setup().get()
        MainActivity.start(opener, null)
        return Robolectric.buildActivity(MainActivity::class.java, shadowOf(opener).nextStartedActivity).setup().get()
    }

    private fun MainActivity.shows(id: Int) = texts(this).any { it.equals(app.getString(id), ignoreCase = true) }

    /** Step two's "let's go": gives the permission step. */
    private fun MainActivity.startOnboarding() {
        pumpUntil("the onboarding's first step", shown = { texts(this) }) { shows(R.string.onboarding_app_exp_letsgo_cta) }
        clickText(this, topmost = true, text = app.getString(R.string.onboarding_app_exp_letsgo_cta))
        pumpUntil("the permissions step", shown = { texts(this) }) { shows(R.string.onboarding_app_exp_data_title) }
    }

    @Test
    fun newUserGoesThroughTheOnboardingAndIsThenGreeted() {
        val main = signUpAndOpenMain(
            "Olga", Manifest.permission.ACTIVITY_RECOGNITION, Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION,
            Manifest.permission.POST_NOTIFICATIONS,
        )
        val preferences = AppPreferences(app, Moshi.Builder().build())
        val shown = { texts(main) }
        fun showing(id: Int) = main.shows(id)
        // The home tab shows the onboarding first, greeting the user by name.
        main.startOnboarding()
        assertTrue(shown().any { it.contains("Olga", ignoreCase = true) })

        // The permissions step: each granted permission is checked and the next one taken, up to the battery
        // optimization (still on for the app here), which offers its settings or "later"; the user goes on later.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS)
        pumpUntil("the battery optimization", shown = shown) {
            showing(R.string.go_to_settings) && showing(R.string.onboarding_app_exp_later_cta)
        }
        clickText(main, topmost = true, text = app.getString(R.string.onboarding_app_exp_later_cta))

        // The last step lists the stand-in's run events (Vienna) and the app run; its button leads to the runs (the
        // locations tab) and ends the onboarding.
        val viewAll = app.getString(R.string.team_feed__view_all)
        pumpUntil("the runs step", shown = shown) {
            !showing(R.string.onboarding_app_exp_data_title) && shown().count { it.equals(viewAll, ignoreCase = true) } == 2 &&
                shown().any { it.startsWith("Vienna") } && shown().any { it.startsWith("App Run") }
        }
        clickText(main, topmost = true, text = viewAll)
        pumpUntil("the end of the onboarding", shown = shown) { !showing(R.string.onboarding_app_exp_data_title) && !showing(R.string.team_feed__view_all) }
        pumpUntil("the cleared setting", shown = { runOnMain { preferences.dataStore.data.first() } }) {
            runOnMain { preferences.dataStore.data.first()[booleanKey] } == false
        }

        // Back on the home tab: the greeting of the new account.
        clickText(main, topmost = true, text = app.getString(R.string.tab_icons__home))
        pumpUntil("the account-created dialog", shown = shown) {
            shown().any { it == app.getString(R.string.popup_created_account_description) }
        }
    }

    @Test
    fun refusedLocationLeadsToTheAppSettings() {
        val main = signUpAndOpenMain("Paul", Manifest.permission.ACTIVITY_RECOGNITION, Manifest.permission.POST_NOTIFICATIONS)
        val shown = { texts(main) }
        main.startOnboarding()

        // The motion permission is granted; the system is then asked for the location, and the user refuses it.
        var request: ShadowActivity.PermissionsRequest? = null
        pumpUntil("the location request", shown = shown) {
            request = shadowOf(main).lastRequestedPermission
            request?.requestedPermissions?.contains(Manifest.permission.ACCESS_FINE_LOCATION) == true
        }
        // Asked once, while the answer is pending.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        val requests = generateSequence { shadowOf(main).nextStartedActivity }.count { it.action == PackageManager.ACTION_REQUEST_PERMISSIONS }
        assertEquals(1, requests)
        val asked = request!!.requestedPermissions
        main.onRequestPermissionsResult(request!!.requestCode, asked, IntArray(asked.size) { PackageManager.PERMISSION_DENIED })

        // The step now sends the user to the app's settings, where the location can be allowed.
        pumpUntil("the settings prompt", shown = shown) { main.shows(R.string.go_to_settings) }
        clickText(main, topmost = true, text = app.getString(R.string.go_to_settings))
        var settings: Intent? = null
        pumpUntil("the settings", shown = shown) { settings = shadowOf(main).nextStartedActivity; settings != null }
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings?.action)
        assertEquals("package:${app.packageName}", settings?.data.toString())
    }

    private val booleanKey = androidx.datastore.preferences.core.booleanPreferencesKey("should_start_onboarding")
}
