package com.rendaro.wingsforlifeworldrun.view.ui.activity.login

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import zendesk.chat.Chat
import zendesk.messaging.MessagingActivity
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModelProvider
import backend.Backend
import com.dorrilix.analytics.RbakAnalytics
import com.rendaro.wingsforlifeworldrun.StartApp
import com.rendaro.wingsforlifeworldrun.domain.datasource.datastore.AppPreferences
import com.rendaro.wingsforlifeworldrun.model.account.RegisterUserBody
import com.rendaro.wingsforlifeworldrun.model.account.SignupType
import com.rendaro.wingsforlifeworldrun.model.consent.SdkName
import com.rendaro.wingsforlifeworldrun.view.ui.account.AccountViewModel
import com.rendaro.wingsforlifeworldrun.view.ui.activity.main.MainActivity
import com.rendaro.wingsforlifeworldrun.view.ui.consent.ConsentViewModel
import com.rendaro.wingsforlifeworldrun.view.ui.login.LoginViewModel
import com.rendaro.wingsforlifeworldrun.view.ui.login.TermsState
import com.squareup.moshi.Moshi
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import testsupport.nodes
import testsupport.pumpUntil
import testsupport.runOnMain

/**
 * From the start: a new user signs up on the log-in screen, reaches the main screen, logs out, comes back to the
 * log-in, gets a wrong password refused, logs in and reaches the main screen again; the consent chosen at the first
 * start is kept (no banner the second time). With analytics consent the home tab's view and the sign-out click reach
 * the stand-in's analytics endpoint; without it nothing does. Through the activities, their own view models and the
 * backend stand-in.
 */
@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class SignUpLogOutLogInTest {

    private val backend = Backend.start()

    @After
    fun stop() {
        backend.stop()
        // The analytics library keeps its started instance in a static field.
        RbakAnalytics.instance = null
    }

    private fun Activity.nextStarted(what: String): Intent {
        var next: Intent? = null
        pumpUntil(what) { next = shadowOf(this).nextStartedActivity; next != null }
        return next!!
    }

    private fun login(intent: Intent): Pair<LoginActivity, LoginViewModel> {
        val activity = Robolectric.buildActivity(LoginActivity::class.java, intent).setup().get()
        val model = ViewModelProvider(activity)[LoginViewModel::class.java]
        pumpUntil("the landing") { model.state.data?.landingStatus != null && !model.state.isLoading }
        return activity to model
    }

    private fun LoginViewModel.enter(body: RegisterUserBody) {
        updateUserBody(body)
        pumpUntil("the entered form") { state.data?.registerUserBody == body }
        checkEmail()
        // The log-in screen follows the checked address to its next step and clears the action.
        pumpUntil("the e-mail check") { state.error == null && !state.isLoading && state.data?.loginAction == null }
    }

    private val body = RegisterUserBody(email = "nina@example.org", firstName = "Nina", lastName = "Runner", countryIso2 = "AT",
        password = "secret-pass")

    /** The tracked events the stand-in's analytics endpoint received, by name. */
    private fun tracked() = backend.analyticsEvents.filter { it["type"] == "track" }.map { it["event"] }

    /**
     * From the launcher: the consent banner (accept or reject all), sign-up of a new user, the main screen; the user
     * closes the app and opens it again: gives the main screen it goes on to.
     */
    private fun signUpAndReopen(acceptConsent: Boolean): MainActivity {
        val app = RuntimeEnvironment.getApplication()
        StartApp.startProviders(app)
        runOnMain { AppPreferences(app, Moshi.Builder().build()).setConfigurationUrl(backend.configUrl) }
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!

        val (first, signUp) = login(launch)
        var banner: AlertDialog? = null
        pumpUntil("the consent banner") { banner = ShadowDialog.getLatestDialog() as? AlertDialog; banner?.isShowing == true }
        banner!!.getButton(if (acceptConsent) DialogInterface.BUTTON_POSITIVE else DialogInterface.BUTTON_NEGATIVE).performClick()

        signUp.enter(body)
        // Unknown address: the sign-up form with its terms; the user fills it in and accepts them.
        pumpUntil("the sign-up terms") { signUp.state.data?.signupStatus is TermsState.Ready }
        signUp.updateUserBody(body)
        (signUp.state.data?.signupStatus as TermsState.Ready).terms.forEach { signUp.onTermInteraction(it.id, true) }
        pumpUntil("the filled-in form") {
            signUp.state.data?.registerUserBody == body &&
                (signUp.state.data?.signupStatus as TermsState.Ready).terms.all { it.accepted }
        }
        signUp.registerUserAndLogIn(SignupType.EMAIL)
        val toMain = first.nextStarted("the main screen after the sign-up")
        assertEquals(MainActivity::class.java.name, toMain.component?.className)
        assertTrue(first.isFinishing)
        assertTrue(backend.requests.any { it == "POST /app/v2/users" })

        // The main screen; the user closes the app.
        Robolectric.buildActivity(MainActivity::class.java, toMain).setup().pause().stop().destroy()

        // The user opens the app again: logged in, it goes on to the main screen (analytics starts now that there is a
        // user to track, if consented), which opens on the home tab (a screen view); the user logs out (a click in the
        // account settings).
        val again = Robolectric.buildActivity(LoginActivity::class.java, launch).setup().get()
        val toMainAgain = again.nextStarted("the main screen on reopening")
        if (acceptConsent) pumpUntil("analytics to start") { backend.analyticsEvents.any { it["type"] == "identify" } }
        val main = Robolectric.buildActivity(MainActivity::class.java, toMainAgain).setup().get()
        if (acceptConsent) pumpUntil("the home tab's view event") { "Checklist Register Now Visible" in tracked() }
        return main
    }

    /** After [signUpAndReopen]: log-out from the account settings; gives the intent of the log-in that follows. */
    private fun signUpAndLogOut(acceptConsent: Boolean): Intent {
        val main = signUpAndReopen(acceptConsent)
        ViewModelProvider(main)[AccountViewModel::class.java].logout()
        if (acceptConsent) pumpUntil("the sign-out event") { "Signed Out" in tracked() }
        val toLogin = main.nextStarted("the log-in after the log-out")
        assertEquals(LoginActivity::class.java.name, toLogin.component?.className)
        assertTrue(main.isFinishing)
        return toLogin
    }

    /** The home tab's clickable nodes that show no text (icon buttons), with their bounds. */
    private fun iconButtons(activity: Activity): List<SemanticsNode> = nodes(activity, withDialogs = false).filter {
        SemanticsActions.OnClick in it.config && SemanticsProperties.Text !in it.config &&
            SemanticsProperties.ContentDescription !in it.config
    }.toList()

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun `the chat opens from the home tab with the user as visitor`() {
        backend.chatAvailable = true
        val main = signUpAndReopen(acceptConsent = false)
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS)
        // The top bar's actions, chat first (left to right).
        val chat = iconButtons(main).filter { it.boundsInRoot.top < 200f && it.boundsInRoot.width > 0f }.minBy { it.boundsInRoot.left }
        chat.config[SemanticsActions.OnClick].action!!.invoke()

        assertEquals(MessagingActivity::class.java.name, main.nextStarted("the chat").component?.className)
        val visitor = Chat.INSTANCE.providersConfiguration?.visitorInfo
        assertEquals(body.email, visitor?.email)
        assertEquals("Nina Runner", visitor?.name)
    }

    @Test
    fun `without analytics consent no event reaches the analytics endpoint`() {
        signUpAndLogOut(acceptConsent = false)
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        assertEquals(emptyList<Any?>(), tracked())
        assertFalse(backend.requests.any { it.startsWith("GET /analytics") })
    }

    @Test
    fun `a new user signs up, logs out and logs in again, and the consent choice is kept`() {
        val toLogin = signUpAndLogOut(acceptConsent = true)

        // Second start: no banner, the choice stands.
        ShadowDialog.reset()
        val (second, logIn) = login(toLogin)
        val consent = ViewModelProvider(second)[ConsentViewModel::class.java]
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS)
        assertNull(ShadowDialog.getLatestDialog())
        assertTrue(consent.consentRepository.isConsentGiven(SdkName.Analytics, false))

        // A wrong password is refused and leaves the user on the log-in.
        logIn.enter(RegisterUserBody(email = body.email, password = "wrong-pass"))
        logIn.login()
        pumpUntil("the refusal") { logIn.state.error != null }
        assertEquals("These credentials do not match our records.", logIn.state.error?.message)
        assertNull(shadowOf(second).nextStartedActivity)
        assertFalse(second.isFinishing)
        logIn.clearError()

        // The right one reaches the main screen.
        logIn.updateUserBody(RegisterUserBody(email = body.email, password = body.password))
        pumpUntil("the entered password") { logIn.state.data?.registerUserBody?.password == body.password }
        logIn.login()
        assertEquals(MainActivity::class.java.name, second.nextStarted("the main screen after the log-in").component?.className)
        assertEquals(3, backend.requests.count { it == "POST /auth/v1/token" })
    }
}
