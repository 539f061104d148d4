package com.rendaro.wingsforlifeworldrun.view.ui.login

import backend.Backend
import com.rendaro.wingsforlifeworldrun.AppStartTest
import com.rendaro.wingsforlifeworldrun.domain.datasource.datastore.AppPreferences
import com.rendaro.wingsforlifeworldrun.domain.datasource.datastore.UserPreferencesStore
import com.rendaro.wingsforlifeworldrun.model.account.RegisterUserBody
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
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.ConscryptMode
import testsupport.awaitMain
import testsupport.runOnMain

/** Logging in from the landing of the started app, against the backend stand-in's accounts. */
@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class LoginViewModelTest {

    private val backend = Backend.start()

    @After
    fun stop() = backend.stop()

    /** An account made on the backend, as the sign-up of an earlier install would have. */
    private fun signUp(email: String, password: String) {
        val body = """{"email":"$email","password":"$password","firstname":"Rita","lastname":"Runner","countryIso2":"AT"}"""
        val request = Request.Builder().url("${backend.url}app/v2/users").post(body.toRequestBody("application/json".toMediaType())).build()
        OkHttpClient().newCall(request).execute().use { check(it.code == 201) { "sign-up: ${it.code}" } }
    }

    /** Logs in from the landing's form; gives the tokens the app keeps afterwards (null when it keeps none). */
    private fun logIn(viewModel: LoginViewModel, email: String, password: String) = runOnMain {
        viewModel.updateUserBody(RegisterUserBody(email = email, password = password))
        awaitMain { viewModel.state.data?.registerUserBody?.password == password }
        viewModel.login().join()
        val app = RuntimeEnvironment.getApplication()
        val moshi = Moshi.Builder().build()
        UserPreferencesStore(app, AppPreferences(app, moshi), moshi).userAuthFlow.first()
    }

    @Test
    fun `logging in with the account's password goes on into the app`() {
        signUp("rita@example.org", "secret-pass")
        val viewModel = AppStartTest.startAtLanding(backend)

        val tokens = logIn(viewModel, "rita@example.org", "secret-pass")

        assertNull(viewModel.state.error)
        assertNotNull(tokens)
        assertEquals(1, backend.requests.count { it == "POST /auth/v1/token" })
    }

    @Test
    fun `a wrong password shows the backend's message and stays on the login`() {
        signUp("rita@example.org", "secret-pass")
        val viewModel = AppStartTest.startAtLanding(backend)

        val tokens = logIn(viewModel, "rita@example.org", "wrong-pass")

        // The message holds the whole response text (the generic mapOrThrow's ServiceException).
        assertTrue(viewModel.state.error?.message.orEmpty().contains("These credentials do not match our records."))
        assertNull(tokens)
        assertNull(viewModel.state.data?.loginAction)
    }
}
