/*
 * Builds the login view model by hand from the app's real account, configuration and time
 * repositories, wired to the fixture's APIs and preferences. Collaborators the tested steps never
 * reach are filled by absent(), a reflective proxy whose reified type comes from the constructor
 * parameter it is passed to. loginScreen must run first in each test: it resets preferences, sets
 * the configuration URL, starts the test WorkManager and assigns the accounts field that the
 * assertions read. The enter and awaitAction helpers poll the view-model state, because its calls
 * return before their work finishes.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.login

import android.app.Application
import androidx.work.WorkManager
import androidx.work.testing.WorkManagerTestInitHelper
import com.rendaro.wingsforlifeworldrun.domain.common.ScopeHolder
import com.rendaro.wingsforlifeworldrun.domain.datasource.api.EventApi
import com.rendaro.wingsforlifeworldrun.domain.datasource.datastore.DebugHelperPreferences
import com.rendaro.wingsforlifeworldrun.domain.datasource.datastore.RunConfigPreferences
import com.rendaro.wingsforlifeworldrun.domain.datasource.datastore.RunningStatePreferences
import com.rendaro.wingsforlifeworldrun.domain.datasource.localoverride.DebugRetrofitterSetting
import com.rendaro.wingsforlifeworldrun.domain.repository.impl.AccountRepositoryImpl
import com.rendaro.wingsforlifeworldrun.domain.repository.impl.ConfigurationRepositoryImpl
import com.rendaro.wingsforlifeworldrun.domain.repository.impl.NetworkTimeRepositoryImpl
import com.rendaro.wingsforlifeworldrun.domain.repository.impl.RaceTimeRepositoryImpl
import com.rendaro.wingsforlifeworldrun.model.account.RegisterUserBody
import com.rendaro.wingsforlifeworldrun.model.account.SignupType
import com.rendaro.wingsforlifeworldrun.view.ui.locations.LocationsBackendFixture
import java.lang.reflect.Proxy
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.first
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode
import testsupport.runOnMain

/**
 * The sign-up and password-reset jobs of the log-in screens through LoginViewModel and the app's repositories against
 * the backend stand-in: an unknown address is checked, signed up and logged in; a forgotten password is asked for by
 * e-mail. (Log-in and a wrong password: LoginViewModelTest.)
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class LoginSignUpAndResetTest {

    private val fixture = LocationsBackendFixture()
    /**
     * The fixture's context, which all preferences and WorkManager calls below share.
     */
    private val context = fixture.context

    @After
    fun stop() = fixture.stop()

    /** Collaborators the jobs don't reach: flows are empty, the race day's local run is this year's, other answers none. */
    private inline fun <reified T> absent(): T =
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(T::class.java)) { _, method, _ ->
            when {
                // Callers may collect a returned Flow, so it must be an empty flow rather than
                // null.
                Flow::class.java.isAssignableFrom(method.returnType) -> emptyFlow<Any>()
                // A proxy that returns null for a primitive return type throws
                // NullPointerException, so boolean methods answer false.
                method.returnType == java.lang.Boolean.TYPE -> false
                // The race start's year as text; for example, a race start in 2026 gives "2026".
                method.name == "getRacingDayLocalRunId" -> fixture.backend.raceStart.year.toString()
                else -> null
            }
        } as T

    /**
     * Set only by loginScreen; reading it before that throws UninitializedPropertyAccessException.
     */
    private lateinit var accounts: AccountRepositoryImpl

    /** The log-in screen of a fresh install whose configuration URL points at the stand-in, loaded. */
    private suspend fun loginScreen(): LoginViewModel {
        fixture.appPreferences.clear()
        fixture.userPreferences.clear()
        // Clearing both stores removes any earlier login, and the configuration URL must be set
        // before the repositories below read it.
        fixture.appPreferences.setConfigurationUrl(fixture.backend.configUrl)
        // WorkManager.getInstance throws in tests unless the test WorkManager has been initialized
        // first.
        WorkManagerTestInitHelper.initializeTestWorkManager(context)
        // A single scope is shared by the clock and the race-time repository.
        val scope = ScopeHolder()
        val clock = NetworkTimeRepositoryImpl(WorkManager.getInstance(context), scope)
        val raceTime = RaceTimeRepositoryImpl(fixture.appPreferences, fixture.userPreferences, RunningStatePreferences(context), clock, scope)
        accounts = AccountRepositoryImpl(
            context, fixture.accountApi, fixture.externalApi, fixture.userPreferences, fixture.appPreferences,
            RunConfigPreferences(context), raceTime, absent(), clock, RunningStatePreferences(context), DebugHelperPreferences(context),
            WorkManager.getInstance(context), absent(),
        )
        val configurations = ConfigurationRepositoryImpl(
            fixture.userPreferences, fixture.appPreferences, DebugRetrofitterSetting(DebugHelperPreferences(context)),
            fixture.externalApi, fixture.accountApi, fixture.authenticated.create(EventApi::class.java), absent(), absent(), absent(), absent(),
        )
        // The view model starts loading when it is constructed, so its state is awaited before the
        // landing status is checked.
        val viewModel = LoginViewModel(Int.MAX_VALUE, accounts, configurations, raceTime, clock, absent(), absent())
        fixture.awaitUntil { viewModel.state.data != null }
        // Not logged in: the landing shows.
        assertEquals(LandingStatus.ErrorState, viewModel.state.data!!.landingStatus)
        return viewModel
    }

    private suspend fun LoginViewModel.enter(body: RegisterUserBody) {
        updateUserBody(body)
        // Waits until the state holds a body equal to the one entered, so the next call sends
        // these values.
        fixture.awaitUntil { state.data?.registerUserBody == body }
    }

    private suspend fun LoginViewModel.awaitAction(): LoginAction {
        fixture.awaitUntil { state.data?.loginAction != null || state.error != null }
        // If an error arrives first, checkNotNull throws with its text, so the test fails with the
        // backend's reason rather than a timeout.
        return checkNotNull(state.data?.loginAction) { "error: ${state.error}" }
    }

    @Test
    fun anUnknownAddressSignsUpAndLogsIn() = runOnMain<Unit> {
        val viewModel = loginScreen()
        val body = RegisterUserBody(email = "nina@example.org", firstName = "Nina", lastName = "Runner", countryIso2 = "AT",
            password = "secret-pass")
        viewModel.enter(body)
        viewModel.checkEmail()
        // An address the backend does not know is checked with an empty list.
        assertEquals(LoginAction.EmailChecked(emptyList()), viewModel.awaitAction())
        viewModel.clearLoginAction()
        // Clearing the action and waiting for null keeps the next awaitAction from returning the
        // old EmailChecked.
        fixture.awaitUntil { viewModel.state.data?.loginAction == null }

        viewModel.registerUserAndLogIn(SignupType.EMAIL)
        // A successful sign-up-and-log-in ends with ContinueAsGuest; the repository then reports
        // the user as logged in, with the first name from the sign-up.
        assertEquals(LoginAction.ContinueAsGuest, viewModel.awaitAction())
        assertTrue(accounts.isLoggedIn().first())
        assertEquals("Nina", accounts.getUserInfo().first()?.firstname)
    }

    @Test
    fun aForgottenPasswordIsSentByEmail() = runOnMain<Unit> {
        val viewModel = loginScreen()
        viewModel.enter(RegisterUserBody(email = "nina@example.org"))
        // Only the e-mail address is entered, since a reset request needs no password.
        viewModel.requestPassword()
        // The sent-e-mail screen follows (LoginScreen: SentEmail/false).
        assertEquals(LoginAction.SignUpRequested, viewModel.awaitAction())
        // Either of the two password endpoints counts as the reset request.
        assertNotNull(fixture.backend.requests.firstOrNull { it.startsWith("POST /auth/v1/password") || it.startsWith("POST /auth/v1/forgot") })
    }
}
