package com.rendaro.wingsforlifeworldrun.view.ui.onboarding

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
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
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import testsupport.awaitMain
import testsupport.restartComposeMainDispatcher
import testsupport.runOnMain
import testsupport.unstickComposeDispatcher

/**
 * Issue 8's onboarding from the start: a new user signs up; the home tab shows the onboarding over the home; the user
 * starts it, the permissions (granted on this device) are checked one after the other, the last step offers the runs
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

    private fun roots(view: View): List<ViewRootForTest> = when (view) {
        is ViewRootForTest -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { roots(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun SemanticsNode.all(): Sequence<SemanticsNode> = sequenceOf(this) + children.asSequence().flatMap { it.all() }

    private fun nodes(view: View) = roots(view).asSequence().flatMap { it.semanticsOwner.rootSemanticsNode.all() }

    private fun SemanticsNode.text() = config.getOrNull(SemanticsProperties.Text).orEmpty().joinToString(" ") { it.text }

    private fun texts(view: View) = nodes(view).map { it.text() }.filter { it.isNotEmpty() }.toList()

    /** Runs the main looper (frames included) until [done] holds, for at most 20 seconds. */
    private fun pumpUntil(what: String, shown: () -> Any?, done: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out waiting for $what; shown: ${shown()}" }
            Snapshot.sendApplyNotifications()
            unstickComposeDispatcher()
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS)
            Thread.sleep(5)
        }
    }

    /** Clicks the topmost node showing [text] (the onboarding lies over the home, whose list also has a "view all"). */
    private fun clickText(activity: Activity, text: String) {
        val node = nodes(activity.window.decorView).last {
            it.text().equals(text, ignoreCase = true) && it.config.getOrNull(SemanticsActions.OnClick) != null
        }
        node.config[SemanticsActions.OnClick].action!!.invoke()
    }

    private val app get() = RuntimeEnvironment.getApplication()

    /** A new user with the given permissions granted signs up from the landing; gives the main screen that opens. */
    private fun signUpAndOpenMain(first: String, vararg granted: String): MainActivity {
        shadowOf(app).grantPermissions(*granted)
        // A fresh installation (an earlier test in this process may have finished an onboarding).
        runOnMain { AppPreferences(app, Moshi.Builder().build()).setShouldStartOnboarding(true) }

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
        restartComposeMainDispatcher()
        val opener = Robolectric.buildActivity(Activity::class.java).setup().get()
        MainActivity.start(opener, null)
        return Robolectric.buildActivity(MainActivity::class.java, shadowOf(opener).nextStartedActivity).setup().get()
    }

    private fun MainActivity.shows(id: Int) = texts(window.decorView).any { it.equals(app.getString(id), ignoreCase = true) }

    /** Step two's "let's go": gives the permission step. */
    private fun MainActivity.startOnboarding() {
        pumpUntil("the onboarding's first step", { texts(window.decorView) }) { shows(R.string.onboarding_app_exp_letsgo_cta) }
        clickText(this, app.getString(R.string.onboarding_app_exp_letsgo_cta))
        pumpUntil("the permissions step", { texts(window.decorView) }) { shows(R.string.onboarding_app_exp_data_title) }
    }

    @Test
    fun newUserGoesThroughTheOnboardingAndIsThenGreeted() {
        val main = signUpAndOpenMain(
            "Olga", Manifest.permission.ACTIVITY_RECOGNITION, Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION,
            Manifest.permission.POST_NOTIFICATIONS,
        )
        val preferences = AppPreferences(app, Moshi.Builder().build())
        val shown = { texts(main.window.decorView) }
        fun showing(id: Int) = main.shows(id)
        // The home tab shows the onboarding first, greeting the user by name.
        main.startOnboarding()
        assertTrue(shown().any { it.contains("Olga", ignoreCase = true) })

        // The permissions step: each granted permission is checked and the next one taken, up to the notifications;
        // then the user goes on.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS)
        pumpUntil("the checked permissions", shown) { showing(R.string.login_email_placeholder__button_label) }
        clickText(main, app.getString(R.string.login_email_placeholder__button_label))

        // The last step: its button leads to the runs (the locations tab) and ends the onboarding.
        val viewAll = app.getString(R.string.team_feed__view_all)
        pumpUntil("the runs step", shown) {
            !showing(R.string.onboarding_app_exp_data_title) && shown().count { it.equals(viewAll, ignoreCase = true) } == 2
        }
        clickText(main, viewAll)
        pumpUntil("the end of the onboarding", shown) { !showing(R.string.onboarding_app_exp_data_title) && !showing(R.string.team_feed__view_all) }
        pumpUntil("the cleared setting", { runOnMain { preferences.dataStore.data.first() } }) {
            runOnMain { preferences.dataStore.data.first()[booleanKey] } == false
        }

        // Back on the home tab: the greeting of the new account.
        clickText(main, app.getString(R.string.tab_icons__home))
        val dialogTexts = { ShadowDialog.getLatestDialog()?.window?.decorView?.let { texts(it) }.orEmpty() }
        pumpUntil("the account-created dialog", dialogTexts) {
            dialogTexts().any { it == app.getString(R.string.popup_created_account_description) }
        }
    }

    @Test
    fun refusedLocationLeadsToTheAppSettings() {
        val main = signUpAndOpenMain("Paul", Manifest.permission.ACTIVITY_RECOGNITION, Manifest.permission.POST_NOTIFICATIONS)
        val shown = { texts(main.window.decorView) }
        main.startOnboarding()

        // The motion permission is granted; the system is then asked for the location, and the user refuses it.
        var request: ShadowActivity.PermissionsRequest? = null
        pumpUntil("the location request", shown) {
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
        pumpUntil("the settings prompt", shown) { main.shows(R.string.go_to_settings) }
        clickText(main, app.getString(R.string.go_to_settings))
        var settings: Intent? = null
        pumpUntil("the settings", shown) { settings = shadowOf(main).nextStartedActivity; settings != null }
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings?.action)
        assertEquals("package:${app.packageName}", settings?.data.toString())
    }

    private val booleanKey = androidx.datastore.preferences.core.booleanPreferencesKey("should_start_onboarding")
}
