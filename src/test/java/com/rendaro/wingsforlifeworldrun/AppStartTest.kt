package com.rendaro.wingsforlifeworldrun

import androidx.lifecycle.ViewModelProvider
import backend.Backend
import com.rendaro.wingsforlifeworldrun.domain.datasource.datastore.AppPreferences
import com.rendaro.wingsforlifeworldrun.domain.repository.impl.RunningStateRepositoryImpl
import com.rendaro.wingsforlifeworldrun.model.account.RegisterUserBody
import com.rendaro.wingsforlifeworldrun.view.ui.activity.login.LoginActivity
import com.rendaro.wingsforlifeworldrun.view.ui.login.LandingStatus
import com.rendaro.wingsforlifeworldrun.view.ui.login.LoginViewModel
import com.squareup.moshi.Moshi
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.ConscryptMode
import testsupport.awaitMain
import testsupport.runOnMain

/**
 * The program's start: Android creates WflApp, whose component injects it; the launcher from the manifest's launch
 * intent is LoginActivity, whose login view model (from the component's factory map) downloads the configuration
 * from the backend stand-in and shows the landing.
 */
@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class AppStartTest {

    private val backend = Backend.start()

    @After
    fun stop() = backend.stop()

    @Test
    fun `the app starts, downloads its configuration and shows the landing`() {
        val viewModel = startAtLanding(backend)

        val app = RuntimeEnvironment.getApplication() as WflApp
        // The component injects the program's own repositories.
        assertTrue(app.runningStateRepository is RunningStateRepositoryImpl)
        assertEquals(listOf("GET /config/app.json", "GET /app/v2/global-config", "GET /app/v2/countries"), backend.requests.take(3))
        assertNotNull(viewModel.state.data?.globalConfig)
        // The plain landing: neither the update gate (Splash) nor the load-failure dialog (Landing) over it.
        assertEquals(LandingStatus.ErrorState, viewModel.state.data?.landingStatus)
    }

    companion object {
        /** Points the configuration URL setting at [backend], launches the manifest's launcher and waits for its configuration. */
        fun startAtLanding(backend: Backend): LoginViewModel {
            val app = RuntimeEnvironment.getApplication()
            StartApp.startProviders(app)
            runOnMain { AppPreferences(app, Moshi.Builder().build()).setConfigurationUrl(backend.configUrl) }
            val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
            assertEquals(LoginActivity::class.java.name, intent.component?.className)
            val activity = Robolectric.buildActivity(LoginActivity::class.java, intent).setup().get()
            val viewModel = ViewModelProvider(activity)[LoginViewModel::class.java]
            runOnMain { awaitMain { viewModel.state.data?.landingStatus != null && !viewModel.state.isLoading } }
            return viewModel
        }

        /** Logs [email] in on the landing's log-in form of [login], with the password the tests sign up with. */
        fun logIn(login: LoginViewModel, email: String) = runOnMain {
            login.updateUserBody(RegisterUserBody(email = email, password = "secret-pass"))
            awaitMain { login.state.data?.registerUserBody?.email == email }
            login.login().join()
        }
    }
}
