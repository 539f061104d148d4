package com.rendaro.wingsforlifeworldrun.view.ui.login

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import androidx.appcompat.app.AlertDialog
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.text.AnnotatedString
import androidx.lifecycle.ViewModelProvider
import backend.Backend
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.rendaro.wingsforlifeworldrun.AppStartTest
import com.rendaro.wingsforlifeworldrun.R
import com.rendaro.wingsforlifeworldrun.StartApp
import com.rendaro.wingsforlifeworldrun.domain.datasource.datastore.AppPreferences
import com.rendaro.wingsforlifeworldrun.domain.datasource.datastore.UserPreferencesStore
import com.rendaro.wingsforlifeworldrun.model.account.RegisterUserBody
import com.rendaro.wingsforlifeworldrun.model.account.SocialLink
import com.rendaro.wingsforlifeworldrun.view.ui.activity.login.LoginActivity
import com.rendaro.wingsforlifeworldrun.view.ui.activity.main.MainActivity
import com.squareup.moshi.Moshi
import kotlinx.coroutines.flow.first
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.ConscryptMode
import org.robolectric.shadows.ShadowActivity
import org.robolectric.shadows.ShadowDialog
import testsupport.awaitMain
import testsupport.nodes
import testsupport.restartComposeMainDispatcher
import testsupport.runOnMain
import testsupport.text
import testsupport.texts

/** Logging in from the landing of the started app, against the backend stand-in's accounts. */
@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class LoginViewModelTest {

    private val backend = Backend.start()

    @After
    fun stop() = backend.stop()

    private val app get() = RuntimeEnvironment.getApplication()

    /** A request to the stand-in as another client makes it (an earlier install, the registration site); gives the answer. */
    private fun call(path: String, body: String? = null, token: String? = null): String {
        val request = Request.Builder().url("${backend.url}$path")
        token?.let { request.header("Authorization", "Bearer $it") }
        body?.let { request.post(it.toRequestBody("application/json".toMediaType())) }
        return OkHttpClient().newCall(request.build()).execute().use { check(it.isSuccessful) { "$path: ${it.code}" }; it.body!!.string() }
    }

    /** An account made on the backend, as the sign-up of an earlier install would have. */
    private fun signUp(email: String, password: String) {
        call("app/v2/users", """{"email":"$email","password":"$password","firstname":"Rita","lastname":"Runner","countryIso2":"AT"}""")
    }

    /** Logs in from the landing's form; gives the tokens the app keeps afterwards (null when it keeps none) and the participations. */
    private fun logIn(viewModel: LoginViewModel, email: String, password: String) = runOnMain {
        viewModel.updateUserBody(RegisterUserBody(email = email, password = password))
        awaitMain { viewModel.state.data?.registerUserBody?.password == password }
        viewModel.login().join()
        val moshi = Moshi.Builder().build()
        val preferences = UserPreferencesStore(app, AppPreferences(app, moshi), moshi)
        preferences.userAuthFlow.first() to preferences.participantsFlow.first()
    }

    @Test
    fun `logging in with the account's password goes on into the app, with the user's participations`() {
        signUp("rita@example.org", "secret-pass")
        // Rita registered for Vienna on its registration page and was entered for the App Run 2026 by the registration site.
        val token = Regex("\"accessToken\":\"([^\"]+)").find(call("auth/v1/token", """{"email":"rita@example.org","password":"secret-pass"}"""))!!.groupValues[1]
        val id = Regex("\"id\":\"([^\"]+)").find(call("app/v2/users/me", token = token))!!.groupValues[1]
        call("events/flagship-vienna/register", token = token)
        call("app/v2/users/$id/participants", """{"firstname":"Rita","lastname":"Runner","nationalityIso2":"AT","category":"W30",
            "startnumber":"4711","isAppParticipant":true,"eventId":"app-run","eventYear":2026}""", token)
        val viewModel = AppStartTest.startAtLanding(backend)

        val (tokens, participations) = logIn(viewModel, "rita@example.org", "secret-pass")

        assertNull(viewModel.state.error)
        assertNotNull(tokens)
        assertEquals(listOf("flagship", "app-individual"), participations?.map { it.raceType })
        assertEquals(2, backend.requests.count { it == "POST /auth/v1/token" })
    }

    private fun pumpUntil(what: String, activity: Activity, done: () -> Boolean) = testsupport.pumpUntil(what, shown = { texts(activity) }, done = done)

    private fun shows(activity: Activity, id: Int) = texts(activity).any { it.equals(app.getString(id), ignoreCase = true) }

    /** What the error dialog shows (one node): its title, then [message]. */
    private fun errorDialog(message: String) = app.getString(R.string.error_title) + " " + message

    /** Waits for the topmost enabled node that shows the text of [id] and can be clicked, and clicks it. */
    private fun tap(activity: Activity, id: Int) {
        val target = { nodes(activity).lastOrNull { node ->
            node.text().equals(app.getString(id), ignoreCase = true) && SemanticsActions.OnClick in node.config &&
                SemanticsProperties.Disabled !in node.config
        } }
        pumpUntil(app.getString(id), activity) { target() != null }
        target()!!.config[SemanticsActions.OnClick].action!!()
    }

    /** Types [text] into the form's (last) text field. */
    private fun type(activity: Activity, text: String) {
        pumpUntil("a text field", activity) { nodes(activity).any { SemanticsActions.SetText in it.config } }
        nodes(activity).last { SemanticsActions.SetText in it.config }.config[SemanticsActions.SetText].action!!(AnnotatedString(text))
    }

    /** From the launcher: past the consent banner and the landing, [email] entered and checked. */
    private fun startAndEnter(email: String): Pair<LoginActivity, LoginViewModel> {
        StartApp.startProviders(app)
        runOnMain { AppPreferences(app, Moshi.Builder().build()).setConfigurationUrl(backend.configUrl) }
        restartComposeMainDispatcher()
        val activity = Robolectric.buildActivity(LoginActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName)).setup().get()
        var banner: AlertDialog? = null
        pumpUntil("the consent banner", activity) { banner = ShadowDialog.getLatestDialog() as? AlertDialog; banner?.isShowing == true }
        banner!!.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        tap(activity, R.string.splashscreen_cta)
        type(activity, email)
        tap(activity, R.string.input_email_continue)
        return activity to ViewModelProvider(activity)[LoginViewModel::class.java]
    }

    private fun Activity.nextStarted(what: String): Intent {
        var next: Intent? = null
        pumpUntil(what, this) { next = shadowOf(this).nextStartedActivity; next != null }
        return next!!
    }

    @Test
    fun `a wrong password's error is dismissed and the right password then goes on into the app`() {
        signUp("rita@example.org", "secret-pass")
        val (activity, model) = startAndEnter("rita@example.org")

        pumpUntil("the password step", activity) { shows(activity, R.string.login_headline_password) }
        type(activity, "wrong-pass")
        tap(activity, R.string.forgot_password_button)
        // The backend's message, as it is, shows in the error dialog; its button closes it.
        pumpUntil("the error dialog", activity) { errorDialog("These credentials do not match our records.") in texts(activity) }
        tap(activity, R.string.race_day_end_run_share__button_label_dismiss)
        pumpUntil("the closed dialog", activity) { model.state.error == null && errorDialog("These credentials do not match our records.") !in texts(activity) }

        type(activity, "secret-pass")
        tap(activity, R.string.forgot_password_button)
        assertEquals(MainActivity::class.java.name, activity.nextStarted("the main screen").component?.className)
    }

    @Test
    fun `a malformed e-mail's check shows the backend's first message in the error dialog`() {
        val (activity, _) = startAndEnter("rita@example")
        pumpUntil("the error dialog", activity) { errorDialog("The email must be a valid email address.") in texts(activity) }
    }

    @Test
    fun `an unknown Google account goes on to the sign-up with its profile and signs up`() {
        // Gina's account was made through her Google login "g-1"; she now signs in with another Google account.
        call("app/v2/users", """{"email":"gina@example.org","firstname":"Gina","lastname":"Runner","countryIso2":"AT",
            "socialLink":{"service":"google","externalId":"g-1","token":"t-1"}}""")
        val (activity, model) = startAndEnter("gina@example.org")

        tap(activity, R.string.google_button_label)
        var signIn: ShadowActivity.IntentForResult? = null
        pumpUntil("the Google sign-in", activity) { signIn = shadowOf(activity).nextStartedActivityForResult; signIn != null }
        // Its ID token (a JWT) names the address.
        val idToken = "e30." + java.util.Base64.getUrlEncoder().encodeToString("""{"sub":"g-2","email":"gina.r@example.org"}""".toByteArray()) + "."
        val account = GoogleSignInAccount.zab("""{"id":"g-2","tokenId":"$idToken","email":"gina.r@example.org","givenName":"Gina",
            "familyName":"Runner","expirationTime":"${Long.MAX_VALUE / 1000}","obfuscatedIdentifier":"g-2","grantedScopes":[]}""")
        shadowOf(activity).receiveResult(signIn!!.intent, Activity.RESULT_OK, Intent().putExtra("googleSignInAccount", account))
        shadowOf(activity).clearNextStartedActivities()

        // No account is linked to it: the sign-up form, with the provider's profile, asks for the terms.
        pumpUntil("the sign-up terms", activity) { texts(activity).any { it == "I accept the privacy policy." } }
        assertEquals(RegisterUserBody(email = "gina.r@example.org", firstName = "Gina", lastName = "Runner",
            socialLink = SocialLink("google", "g-2", idToken)), model.state.data?.registerUserBody)
        assertTrue(backend.requests.contains("POST /auth/v1/token/social/google"))

        nodes(activity).first { SemanticsProperties.ToggleableState in it.config }.config[SemanticsActions.OnClick].action!!()
        tap(activity, R.string.sign_up_placeholder__page_title)
        assertEquals(MainActivity::class.java.name, activity.nextStarted("the main screen").component?.className)
        // Refused first, then logged in through the login linked at the sign-up.
        assertEquals(2, backend.requests.count { it == "POST /auth/v1/token/social/google" })
    }
}
