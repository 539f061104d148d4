/*
 * Drives profile edits two ways. The first test builds the account repository and the view model
 * by hand over the backend and calls the view model's jobs directly. The other tests start WflApp
 * and open the account tab's screen, then act through taps, typing and back presses. Each test
 * checks the result on the backend, on the screen or in the activities it started. JUnit makes a
 * new instance for each test, so each test gets its own backend, and `stop` tears down whatever
 * screen the test opened before that backend stops.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.account

import android.app.Application
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.rendaro.wingsforlifeworldrun.R
import com.rendaro.wingsforlifeworldrun.WflApp
import com.rendaro.wingsforlifeworldrun.view.ui.activity.login.LoginActivity
import com.rendaro.wingsforlifeworldrun.view.ui.activity.main.MainActivity
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowLooper
import testsupport.nodes
import testsupport.texts
import androidx.work.WorkManager
import androidx.work.testing.WorkManagerTestInitHelper
import app.di.factory.ApiModule
import app.di.factory.AuthenticatedRetrofitFactory
import app.di.factory.RetrofitFactory
import app.repository.AnalyticsRepository
import app.repository.Clearable
import backend.Backend
import com.haroldadmin.cnradapter.NetworkResponseAdapterFactory
import com.rendaro.wingsforlifeworldrun.domain.common.ScopeHolder
import com.rendaro.wingsforlifeworldrun.domain.datasource.api.AccountApi
import com.rendaro.wingsforlifeworldrun.domain.datasource.api.EventApi
import com.rendaro.wingsforlifeworldrun.domain.datasource.api.ExternalApi
import com.rendaro.wingsforlifeworldrun.domain.datasource.api.auth.TokenAuthenticator
import com.rendaro.wingsforlifeworldrun.domain.datasource.datastore.AppPreferences
import com.rendaro.wingsforlifeworldrun.domain.datasource.datastore.DebugHelperPreferences
import com.rendaro.wingsforlifeworldrun.domain.datasource.datastore.RunConfigPreferences
import com.rendaro.wingsforlifeworldrun.domain.datasource.datastore.RunningStatePreferences
import com.rendaro.wingsforlifeworldrun.domain.datasource.datastore.UserPreferencesStore
import com.rendaro.wingsforlifeworldrun.domain.datasource.localoverride.DebugRetrofitterSetting
import com.rendaro.wingsforlifeworldrun.domain.repository.impl.AccountRepositoryImpl
import com.rendaro.wingsforlifeworldrun.domain.repository.impl.ConfigurationRepositoryImpl
import com.rendaro.wingsforlifeworldrun.domain.repository.impl.NetworkTimeRepositoryImpl
import com.rendaro.wingsforlifeworldrun.domain.repository.impl.RaceTimeRepositoryImpl
import com.rendaro.wingsforlifeworldrun.model.account.PasswordInfo
import com.rendaro.wingsforlifeworldrun.model.account.RegisterUserBody
import java.lang.reflect.Proxy
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.first
import network.HostSelectionInterceptor
import network.UserAgentInterceptor
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode
import testsupport.awaitMain
import testsupport.runOnMain
import retrofit2.converter.moshi.MoshiConverterFactory

/**
 * Editing the profile from the account tab's settings: the view model saves the new name through the account
 * repository to the backend stand-in, and refuses a password change whose current password is wrong. From the start
 * (the launcher, the log-in, the main screen's account tab, then taps): the e-mail address is changed in the settings
 * after the password check, and a deleted user lands on the log-in.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class AccountViewModelTest {

    /**
     * Started once per test instance and stopped in `stop`, so no test sees another's users or
     * tokens.
     */
    private val backend = Backend.start()
    private val context = RuntimeEnvironment.getApplication()
    private val apiModule = ApiModule()
    private val moshi = apiModule.provideMoshi()
    private val appPreferences = AppPreferences(context, moshi)
    private val userPreferences = UserPreferencesStore(context, appPreferences, moshi)
    private val converter = MoshiConverterFactory.create(moshi)
    private val userAgent = UserAgentInterceptor("8.2.1.2")

    /** Repositories the edit jobs don't reach: their flows are empty, anything else is refused. */
    private inline fun <reified T> unused(): T =
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(T::class.java)) { _, method, _ ->
            if (Flow::class.java.isAssignableFrom(method.returnType)) emptyFlow<Any>() else error("not used: ${method.name}")
        } as T

    /**
     * A plain client with no authenticator, for calls made before any user is signed in.
     */
    private val externalApi = RetrofitFactory.createRetrofit(apiModule, OkHttpClient(), converter, NetworkResponseAdapterFactory(), userAgent)
        .create(ExternalApi::class.java)
    private lateinit var accountApi: AccountApi
    /**
     * The authenticator needs `accountApi`, but `accountApi` is built from the authenticated
     * client, which needs the authenticator. The lambda breaks that cycle: it reads the lateinit
     * only when a token is refreshed, and by then `init` has set it.
     */
    private val authenticator = TokenAuthenticator(userPreferences, appPreferences, unused(), { accountApi },
        object : Clearable { override fun clearAll() = Unit }, ScopeHolder())
    /**
     * Every authenticated call goes through the host interceptor, which is built on
     * `appPreferences`, and through the authenticator above.
     */
    private val authenticated = AuthenticatedRetrofitFactory.createRetrofit(apiModule, OkHttpClient(), converter,
        NetworkResponseAdapterFactory(), HostSelectionInterceptor(ScopeHolder(), appPreferences), userAgent, authenticator)

    /**
     * Runs after the property initialisers above it, so `authenticated` already exists here.
     */
    init {
        accountApi = authenticated.create(AccountApi::class.java)
    }

    /**
     * `main` stays null in tests that open no screen. The looper is idled after destroy so posted
     * work finishes before the backend goes away.
     */
    @After
    fun stop() {
        main?.pause()?.stop()?.destroy()
        ShadowLooper.idleMainLooper()
        backend.stop()
    }

    /** The analytics repository: nothing is sent before consent, so its calls only return. */
    private val analytics = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(AnalyticsRepository::class.java)) { _, _, _ -> Unit }
        as AnalyticsRepository

    /**
     * The same body registers and logs in, so its password is the "current" one the password check
     * compares against.
     */
    private val body = RegisterUserBody(email = "rita@example.org", firstName = "Rita", lastName = "Runner", countryIso2 = "AT", password = "secret-pass")

    /** A signed-in user's account repository and the account tab's view model over it. */
    private suspend fun signedIn(): Pair<AccountRepositoryImpl, AccountViewModel> {
        // Clearing both stores first means sign-up starts with no stored user, token or
        // configuration URL.
        appPreferences.clear()
        userPreferences.clear()
        // Must come before the `WorkManager.getInstance` calls below, which fail without an
        // initialised WorkManager.
        WorkManagerTestInitHelper.initializeTestWorkManager(context)
        // Points configuration loading at this test's backend, so `loadAppConfig` fetches from it
        // before any account call is made.
        appPreferences.setConfigurationUrl(backend.configUrl)
        ConfigurationRepositoryImpl(
            userPreferences, appPreferences, DebugRetrofitterSetting(DebugHelperPreferences(context)), externalApi, accountApi,
            authenticated.create(EventApi::class.java), unused(), unused(), unused(), unused(),
        ).loadAppConfig()
        // One scope shared by the clock and the race-time repository.
        val appScope = ScopeHolder()
        val clock = NetworkTimeRepositoryImpl(WorkManager.getInstance(context), appScope)
        val raceTime = RaceTimeRepositoryImpl(appPreferences, userPreferences, RunningStatePreferences(context), clock, appScope)
        val accounts = AccountRepositoryImpl(
            context, accountApi, externalApi, userPreferences, appPreferences, RunConfigPreferences(context), raceTime,
            unused(), clock, RunningStatePreferences(context), DebugHelperPreferences(context), WorkManager.getInstance(context),
            unused(),
        )
        // Register must come before login, since login needs the account to exist.
        accounts.registerUser(body)
        accounts.login(body)
        // Every repository besides accounts, clock, analytics and race time comes from `unused()`,
        // which throws on any non-flow call, so the tab's full data load is expected to fail.
        val viewModel = AccountViewModel("1.0", context.packageName, accounts, unused(), clock, analytics, unused(), raceTime,
            unused(), unused(), unused(), unused(), unused())
        // Waits for loading to end, whether it succeeded or failed.
        awaitMain { !viewModel.state.isLoading }
        // The tab data did not load (its other repositories are not there); only the jobs' own errors count.
        viewModel.state = viewModel.state.copy(error = null)
        return accounts to viewModel
    }

    /**
     * The name is read back after a refresh from the backend, so the assertion checks what the
     * server stored and not only the local copy.
     */
    @Test
    fun editsTheNameAndRefusesAWrongCurrentPassword() = runOnMain<Unit> {
        val (accounts, viewModel) = signedIn()
        val info = accounts.getUserInfo().first()!!
        // `updateUser` returns a job; the test waits for it to complete rather than for a state
        // change.
        val saved = viewModel.updateUser(info.copy(firstname = "Rosa"))
        awaitMain { saved.isCompleted }
        // Pulls the user from the backend into local storage before reading it again.
        accounts.updateLocalUserInfoFromRemote()
        assertEquals("Rosa", accounts.getUserInfo().first()!!.firstname)

        // The first argument differs from `body.password`, so the backend refuses the change and
        // the view model records an error.
        val refused = viewModel.changePassword(PasswordInfo("not-the-pass", "new-secret-pass", "new-secret-pass"))
        awaitMain { refused.isCompleted }
        assertNotNull(viewModel.state.error)
        // The old password still logs in.
        accounts.login(body)
    }

    /**
     * Set by the screen tests so `stop` can tear the activity down; a test that fails before
     * opening a screen leaves it null.
     */
    private var main: ActivityController<MainActivity>? = null

    @Test
    @Config(application = WflApp::class)
    fun changesTheEmailFromTheSettings() {
        // The token is kept to read the user back from the backend at the end.
        val token = signUpAtStandIn(backend, "Rita")
        val screen = openAccountTab(backend, "Rita").also { main = it }.get()
        tap(screen, screen.getString(R.string.account_about_you_empty_state__tab_item_3))
        tap(screen, screen.getString(R.string.global__email_label))
        // The page asks for the password first; once it is accepted, the new address can be entered.
        type(screen, "secret-pass")
        // The button is found by the text of `forgot_password_button`. The next line then waits
        // until the `login_headline_password` text is gone, meaning the password page has moved
        // on.
        tap(screen, screen.getString(R.string.forgot_password_button))
        awaitShown(screen, "the e-mail form") { texts(screen).none { it.equals(screen.getString(R.string.login_headline_password), true) } }
        // The top bar's check mark (its right end, enabled for a new address) saves it.
        val field = { nodes(screen).last { SemanticsActions.SetText in it.config } }
        // Recomputed on each call so it follows the current tree. It takes the clickable nodes
        // lying wholly above the field, picks the one furthest right, and yields null while that
        // node is disabled. `maxBy` throws if no clickable node lies above the field.
        val save = {
            nodes(screen).filter { SemanticsActions.OnClick in it.config && it.boundsInRoot.bottom <= field().boundsInRoot.top }
                .maxBy { it.boundsInRoot.right }.takeIf { SemanticsProperties.Disabled !in it.config }
        }
        // An address without its at sign can't be saved.
        type(screen, "rosa.example.org")
        awaitShown(screen, "the typed address") { field().config.getOrNull(SemanticsProperties.EditableText)?.text == "rosa.example.org" }
        // After the address without an at sign, the mark exists but is disabled, so `save()` is
        // null.
        assertEquals(null, save())
        type(screen, "rosa@example.org")
        awaitShown(screen, "the save mark") { save() != null }
        click(save()!!)
        // Polls the backend until the stored e-mail has changed, since the save runs
        // asynchronously after the click.
        awaitShown(screen, "the new address at the stand-in") {
            callStandIn(backend, "GET", "app/v2/users/me", token = token).contains("\"email\":\"rosa@example.org\"")
        }
    }

    @Test
    @Config(application = WflApp::class)
    fun backLeavesTheNotificationSettings() {
        signUpAtStandIn(backend, "Rita")
        val screen = openAccountTab(backend, "Rita").also { main = it }.get()
        tap(screen, screen.getString(R.string.account_about_you_empty_state__tab_item_3))
        tap(screen, screen.getString(R.string.account_settings__label_notification_preferences))
        val permissions = screen.getString(R.string.account_settings_title_app_notifications_permissions)
        // The permissions heading is used as the sign that the notification page is showing.
        awaitShown(screen, "the notification settings") { texts(screen).any { it.equals(permissions, true) } }
        // Back leaves the page for the settings list.
        screen.onBackPressedDispatcher.onBackPressed()
        val delete = screen.getString(R.string.account_settings__delete_account)
        // Both conditions are needed: the page's heading must be gone, and the settings list's
        // delete entry must be back.
        awaitShown(screen, "the settings list") { texts(screen).none { it.equals(permissions, true) } && texts(screen).any { it.equals(delete, true) } }
    }

    @Test
    @Config(application = WflApp::class)
    fun eachTapOnThePersonalInformationEntryOpensItsPageOnce() {
        signUpAtStandIn(backend, "Rita")
        val screen = openAccountTab(backend, "Rita").also { main = it }.get()
        tap(screen, screen.getString(R.string.account_about_you_empty_state__tab_item_3))
        val url = screen.getString(R.string.us_privacy_url)
        var pages = 0
        // `nextStartedActivity` removes each intent it returns, so this drains every launch since
        // the last call. `pages` keeps a running count of launches whose data is the privacy URL.
        val opened = {
            generateSequence { shadowOf(screen).nextStartedActivity }.forEach { if (it.data?.toString() == url) pages++ }
            pages
        }
        // After tap n the total must be exactly n, so a second launch from a single tap makes the
        // assertion fail.
        for (taps in 1..2) {
            tap(screen, screen.getString(R.string.account_settings_label_personal_info))
            awaitShown(screen, "page $taps opened") { opened() >= taps }
            var rounds = 0
            // Polls 21 times with nothing to wait for, giving a late duplicate launch the chance
            // to appear before the count is checked.
            awaitShown(screen, "the tab settled") { ++rounds > 20 }
            assertEquals(taps, opened())
        }
    }

    @Test
    @Config(application = WflApp::class)
    fun aDeletedUserLandsOnTheLogIn() {
        signUpAtStandIn(backend, "Rita")
        val screen = openAccountTab(backend, "Rita").also { main = it }.get()
        tap(screen, screen.getString(R.string.account_about_you_empty_state__tab_item_3))
        val delete = screen.getString(R.string.account_settings__delete_account)
        tap(screen, delete)
        // The confirmation's button of the same name.
        awaitShown(screen, "the confirmation") { texts(screen).count { it.equals(delete, true) } == 2 }
        tap(screen, delete)
        // Waits for any started activity without removing it, then the next line takes it off the
        // queue and checks it is the log-in.
        awaitShown(screen, "the log-in") { shadowOf(screen).peekNextStartedActivity() != null }
        assertEquals(LoginActivity::class.java.name, shadowOf(screen).nextStartedActivity.component?.className)
        assertTrue(screen.isFinishing)
        // An empty providers list for the address is what the test takes as the account being gone
        // at the backend.
        assertTrue(callStandIn(backend, "POST", "app/v2/users/check-email", """{"email":"rita@example.org"}""").contains("\"providers\":[]"))
    }
}
