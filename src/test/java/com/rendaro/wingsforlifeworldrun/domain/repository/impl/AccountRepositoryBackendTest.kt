/*
 * Builds the app's HTTP stack over a backend and drives ConfigurationRepositoryImpl,
 * AccountRepositoryImpl and TeamRepositoryImpl through it. An unauthenticated Retrofit serves
 * ExternalApi. An authenticated one, carrying HostSelectionInterceptor and a TokenAuthenticator,
 * serves AccountApi, EventApi, TeamApi and LeaderboardApi, and both share one Moshi converter and
 * user agent. Collaborators the jobs should not reach are dynamic proxies. Each test clears both
 * preference stores first, and the account and team tests load the app configuration before any
 * account call.
 */
package com.rendaro.wingsforlifeworldrun.domain.repository.impl

import android.app.Application
import androidx.work.testing.WorkManagerTestInitHelper
import androidx.work.WorkManager
import app.di.factory.ApiModule
import app.di.factory.AuthenticatedRetrofitFactory
import app.di.factory.RetrofitFactory
import app.repository.Clearable
import backend.Backend
import com.rendaro.wingsforlifeworldrun.model.donation.CurrencyType
import com.rendaro.wingsforlifeworldrun.model.team.TeamRequest
import com.rendaro.wingsforlifeworldrun.domain.datasource.database.TransientDatabase
import com.rendaro.wingsforlifeworldrun.domain.datasource.api.LeaderboardApi
import com.rendaro.wingsforlifeworldrun.domain.datasource.api.TeamApi
import androidx.room.Room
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
import com.rendaro.wingsforlifeworldrun.domain.exception.NotConfiguredException
import com.rendaro.wingsforlifeworldrun.model.account.RegisterUserBody
import java.lang.reflect.Proxy
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import network.HostSelectionInterceptor
import network.UserAgentInterceptor
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode
import retrofit2.converter.moshi.MoshiConverterFactory

/**
 * Start-up and account jobs through the app's own repositories against the backend stand-in: the
 * configuration is downloaded from the configuration URL setting, then a user signs up, logs in and
 * changes the profile.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class AccountRepositoryBackendTest {

    /**
     * JUnit builds a new instance for each test method, so every test gets its own backend, which
     * stop shuts down afterwards.
     */
    private val backend = Backend.start()
    private val context = RuntimeEnvironment.getApplication()
    private val apiModule = ApiModule()
    private val moshi = apiModule.provideMoshi()
    private val appPreferences = AppPreferences(context, moshi)
    private val userPreferences = UserPreferencesStore(context, appPreferences, moshi)
    private val converter = MoshiConverterFactory.create(moshi)
    private val userAgent = UserAgentInterceptor("8.2.1.2")

    /** Collaborators that these jobs reach only through the given answers. */
    private inline fun <reified T> collaborator(noinline answer: (String) -> Any? = { error("not used: $it") }): T =
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(T::class.java)) { _, method, _ -> answer(method.name) } as T

    private val externalApi = RetrofitFactory.createRetrofit(apiModule, OkHttpClient(), converter, NetworkResponseAdapterFactory(), userAgent)
        .create(ExternalApi::class.java)
    /**
     * lateinit because the authenticator below receives it through a lambda before the
     * authenticated Retrofit that creates it exists; the init block assigns it once that Retrofit
     * is built.
     */
    private lateinit var accountApi: AccountApi
    /**
     * collaborator() implements the interface with a proxy that passes each method name to its
     * answer; the default answer throws naming the method, so any call fails the test. The
     * accountApi lambda is read only when the authenticator invokes it, which breaks the cycle
     * between the authenticator and the API it is built into.
     */
    private val authenticator = TokenAuthenticator(userPreferences, appPreferences, collaborator(), { accountApi },
        object : Clearable { override fun clearAll() = Unit }, ScopeHolder())
    private val authenticated = AuthenticatedRetrofitFactory.createRetrofit(apiModule, OkHttpClient(), converter,
        NetworkResponseAdapterFactory(), HostSelectionInterceptor(ScopeHolder(), appPreferences), userAgent, authenticator)

    init {
        // Runs after the property initializers above it, so authenticated is already built here.
        accountApi = authenticated.create(AccountApi::class.java)
    }

    @Before
    fun clearStores() = runBlocking {
        // The preference stores outlive a test; each test starts from a fresh install.
        appPreferences.clear()
        userPreferences.clear()
    }

    @After
    fun stop() = backend.stop()

    /**
     * The second collaborator answers only getRacingDayLocalRunId, with the backend's race year as
     * text, and fails on anything else; the next one answers null to every call.
     */
    private fun configurationRepository() = ConfigurationRepositoryImpl(
        userPreferences, appPreferences, DebugRetrofitterSetting(DebugHelperPreferences(context)), externalApi, accountApi,
        authenticated.create(EventApi::class.java), collaborator(),
        collaborator { if (it == "getRacingDayLocalRunId") backend.raceStart.year.toString() else error("not used: $it") },
        collaborator { null }, collaborator(),
    )

    /**
     * The last collaborator answers Unit to every call, so those calls do nothing.
     */
    private fun accountRepository(workManager: WorkManager) = AccountRepositoryImpl(
        context, accountApi, externalApi, userPreferences, appPreferences, RunConfigPreferences(context), collaborator(),
        collaborator(), collaborator(), RunningStatePreferences(context), DebugHelperPreferences(context), workManager,
        collaborator { },
    )

    @Test
    fun configurationComesFromTheConfigurationUrlSetting() = runBlocking {
        val configurations = configurationRepository()
        // A configuration URL that serves nothing leaves the app unconfigured.
        appPreferences.setConfigurationUrl(backend.url + "config/missing.json")
        try {
            // Must throw NotConfiguredException, since the URL serves no configuration; any other
            // outcome fails the test.
            configurations.loadAppConfig()
            fail("configuration from a URL that serves none")
        } catch (expected: NotConfiguredException) {
        }

        appPreferences.setConfigurationUrl(backend.configUrl)
        val configuration = configurations.loadAppConfig()
        // The downloaded configuration names the backend as the API base, and the same value is
        // persisted in configurationFlow.
        assertEquals(backend.url, configuration.apiBaseUrl)
        assertEquals(configuration, appPreferences.configurationFlow.first())

        val globalConfig = configurations.loadGlobalConfig()
        assertEquals(backend.raceStart.year, globalConfig.raceYear)
        configurations.loadCountryList()
        // The result of loadCountryList is not checked; its effect is the country list stored in
        // userPreferences, which must include AT.
        assertTrue(userPreferences.countriesFlow.first()!!.any { it.iso2 == "AT" })
    }

    @Test
    fun signsUpLogsInAndUpdatesTheProfile() = runBlocking {
        // The test WorkManager must be initialised before WorkManager.getInstance, whose instance
        // AccountRepositoryImpl receives.
        WorkManagerTestInitHelper.initializeTestWorkManager(context)
        appPreferences.setConfigurationUrl(backend.configUrl)
        // Puts the configuration, with the backend's URL as apiBaseUrl, in place before any
        // account call.
        configurationRepository().loadAppConfig()
        val accounts = accountRepository(WorkManager.getInstance(context))

        val body = RegisterUserBody(email = "rita@example.org", firstName = "Rita", lastName = "Runner", countryIso2 = "AT", password = "secret-pass")
        accounts.registerUser(body)
        // After registration, checkEmail for the same address answers with a list holding only
        // "email".
        assertEquals(listOf("email"), accounts.checkEmail(body.email!!))

        // A wrong password is refused and leaves the user logged out.
        try {
            accounts.login(body.copy(password = "not-the-pass"))
            fail("log-in with a wrong password")
        } catch (expected: Exception) {
        }
        assertFalse(accounts.isLoggedIn().first())

        accounts.login(body)
        assertTrue(accounts.isLoggedIn().first())
        // The !! fails the test if no profile was stored at log-in.
        val info = accounts.getUserInfo().first()!!
        assertEquals("Rita", info.firstname)

        accounts.updateRemoteAndLocalUserInfo(info.copy(firstname = "Rosa"))
        accounts.updateUserGoal(21)
        // Refreshes the local profile from the backend before the checks below.
        accounts.updateLocalUserInfoFromRemote()
        val stored = accounts.getUserInfo().first()!!
        assertEquals("Rosa", stored.firstname)
        // The goal is set as the Int 21 and read back as the Double 21.0, compared with zero
        // tolerance.
        assertEquals(21.0, stored.personalGoal!!, 0.0)

        accounts.logout()
        assertFalse(accounts.isLoggedIn().first())
    }

    @Test
    fun aSecondUserJoinsTheCaptainsLockedTeamWithItsPin() = runBlocking {
        WorkManagerTestInitHelper.initializeTestWorkManager(context)
        appPreferences.setConfigurationUrl(backend.configUrl)
        configurationRepository().loadAppConfig()
        val accounts = accountRepository(WorkManager.getInstance(context))
        // The team repository gets its own in-memory Room TransientDatabase, the shared stores and
        // the account repository; its last three collaborators fail on any call.
        val teams = TeamRepositoryImpl(
            authenticated.create(TeamApi::class.java), accountApi, authenticated.create(LeaderboardApi::class.java),
            Room.inMemoryDatabaseBuilder(context, TransientDatabase::class.java).build(), userPreferences, appPreferences,
            accounts, collaborator(), collaborator(), collaborator(),
        )
        val captain = RegisterUserBody(email = "cap@example.org", firstName = "Cara", lastName = "Captain", countryIso2 = "AT", password = "secret-pass")
        accounts.registerUser(captain)
        accounts.login(captain)
        teams.createTeam(TeamRequest("Night Owls", 500, CurrencyType.Eur, "We run late.", isLocked = true))
        // createTeam leaves the new team id and the captain flag in userPreferences, which is
        // where the id is read from.
        val teamId = userPreferences.getUserTeamIdFlow().first()!!
        assertTrue(userPreferences.isTeamCaptainFlow.first())
        // The team fetched with true as the second argument must carry a pin; the !! fails the
        // test otherwise.
        val pin = teams.getTeam(teamId, true).pin!!
        accounts.logout()

        val runner = captain.copy(email = "owl@example.org", firstName = "Otto")
        accounts.registerUser(runner)
        accounts.login(runner)
        // A wrong PIN is refused and leaves the runner without a team.
        try {
            // Sends "000000" unless that happens to be the real PIN, in which case it sends
            // "111111", so the PIN sent always differs from pin.
            teams.joinTeam(teamId, "000000".takeIf { it != pin } ?: "111111")
            fail("joined with a wrong PIN")
        } catch (expected: Exception) {
        }
        assertTrue(userPreferences.getUserTeamIdFlow().first().isNullOrEmpty())
        teams.joinTeam(teamId, pin)
        assertEquals(teamId, userPreferences.getUserTeamIdFlow().first())
        // The captain and the runner make two active members.
        assertEquals(2, teams.getTeam(teamId, true).memberCountActive)
    }
}
