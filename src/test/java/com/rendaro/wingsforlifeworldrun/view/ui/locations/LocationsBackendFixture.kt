package com.rendaro.wingsforlifeworldrun.view.ui.locations

import androidx.work.WorkManager
import androidx.work.testing.WorkManagerTestInitHelper
import app.di.factory.ApiModule
import app.di.factory.AuthenticatedRetrofitFactory
import app.di.factory.RetrofitFactory
import app.repository.AnalyticsRepository
import app.repository.Clearable
import app.repository.LocationRepository
import backend.Backend
import com.haroldadmin.cnradapter.NetworkResponseAdapterFactory
import com.rendaro.wingsforlifeworldrun.domain.common.ScopeHolder
import com.rendaro.wingsforlifeworldrun.domain.datasource.api.AccountApi
import com.rendaro.wingsforlifeworldrun.domain.datasource.api.ConnectApi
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
import com.rendaro.wingsforlifeworldrun.domain.repository.impl.LocationsRepositoryImpl
import com.rendaro.wingsforlifeworldrun.domain.repository.impl.NetworkTimeRepositoryImpl
import com.rendaro.wingsforlifeworldrun.domain.repository.impl.RaceTimeRepositoryImpl
import com.rendaro.wingsforlifeworldrun.domain.repository.impl.RunEventRepositoryImpl
import com.rendaro.wingsforlifeworldrun.model.account.RegisterUserBody
import java.lang.reflect.Proxy
import network.HostSelectionInterceptor
import network.UserAgentInterceptor
import okhttp3.OkHttpClient
import okhttp3.Request
import org.robolectric.RuntimeEnvironment
import retrofit2.converter.moshi.MoshiConverterFactory
import testsupport.awaitMain

/**
 * The app's network layer and repositories as its component builds them, against the backend stand-in: the
 * configuration comes from the configuration URL setting; [signUpAndLogIn] makes a user and logs them in.
 */
class LocationsBackendFixture {
    val backend: Backend = Backend.start()
    val context = RuntimeEnvironment.getApplication()
    private val apiModule = ApiModule()
    /**
     * One Moshi instance is shared by the preferences and the converter, so stored and transferred
     * JSON use the same adapters.
     */
    val moshi = apiModule.provideMoshi()
    val appPreferences = AppPreferences(context, moshi)
    val userPreferences = UserPreferencesStore(context, appPreferences, moshi)
    private val converter = MoshiConverterFactory.create(moshi)
    private val userAgent = UserAgentInterceptor("8.2.1.2")

    /** Collaborators that these jobs reach only through the given answers. */
    inline fun <reified T> collaborator(noinline answer: (String) -> Any? = { error("not used: $it") }): T =
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(T::class.java)) { _, method, _ -> answer(method.name) } as T

    /**
     * A plain client with no authenticator, for calls that need no user token.
     */
    val externalApi: ExternalApi = RetrofitFactory.createRetrofit(apiModule, OkHttpClient(), converter, NetworkResponseAdapterFactory(), userAgent)
        .create(ExternalApi::class.java)
    /**
     * This is `lateinit` because the Retrofit that creates it is itself built with the
     * authenticator that needs it.
     */
    lateinit var accountApi: AccountApi
    /**
     * The authenticator gets a lambda instead of the value, so `accountApi` is read only when the
     * lambda runs. Reading it before the init block would throw
     * `UninitializedPropertyAccessException`.
     */
    private val authenticator = TokenAuthenticator(userPreferences, appPreferences, collaborator(), { accountApi },
        object : Clearable { override fun clearAll() = Unit }, ScopeHolder())
    val authenticated = AuthenticatedRetrofitFactory.createRetrofit(apiModule, OkHttpClient(), converter,
        NetworkResponseAdapterFactory(), HostSelectionInterceptor(ScopeHolder(), appPreferences), userAgent, authenticator)

    /**
     * Initializers run in declaration order, so `authenticated` already exists here.
     */
    init {
        accountApi = authenticated.create(AccountApi::class.java)
    }

    /** Clears the stores a previous test left, then downloads the configuration from the stand-in. */
    suspend fun configure() {
        // Both stores are cleared before the URL is set, so the clears cannot remove it.
        appPreferences.clear()
        userPreferences.clear()
        appPreferences.setConfigurationUrl(backend.configUrl)
        val configurations = ConfigurationRepositoryImpl(
            userPreferences, appPreferences, DebugRetrofitterSetting(DebugHelperPreferences(context)), externalApi, accountApi,
            authenticated.create(EventApi::class.java), collaborator(),
            collaborator { if (it == "getRacingDayLocalRunId") backend.raceStart.year.toString() else error("not used: $it") },
            collaborator { null }, collaborator(),
        )
        // Both loads suspend, so `configure` must run inside a coroutine; the app config is loaded
        // before the global one.
        configurations.loadAppConfig()
        configurations.loadGlobalConfig()
    }

    fun accountRepository(): AccountRepositoryImpl {
        // `WorkManager.getInstance` throws in tests unless the test WorkManager is initialized
        // first, and each call here re-initializes it.
        WorkManagerTestInitHelper.initializeTestWorkManager(context)
        return AccountRepositoryImpl(
            context, accountApi, externalApi, userPreferences, appPreferences, RunConfigPreferences(context), collaborator(),
            collaborator(), collaborator(), RunningStatePreferences(context), DebugHelperPreferences(context),
            WorkManager.getInstance(context), collaborator { },
        )
    }

    suspend fun signUpAndLogIn(accounts: AccountRepositoryImpl, firstName: String) {
        val body = RegisterUserBody(email = "${firstName.lowercase()}@example.org", firstName = firstName, lastName = "Runner",
            countryIso2 = "AT", password = "secret-pass")
        accounts.registerUser(body)
        accounts.login(body)
    }

    /** GETs [path] of the stand-in's API as the logged-in user and returns the body. */
    suspend fun get(path: String): String {
        // The token is the one the login stored, so this call belongs after `signUpAndLogIn`.
        val token = userPreferences.getUserAuth()?.accessToken
        val request = Request.Builder().url(backend.url + path).header("Authorization", "Bearer $token").build()
        return OkHttpClient().newCall(request).execute().use { it.body!!.string() }
    }

    /** Inside runOnMain: gives the main looper (the view models' scope) to other work until [done] holds. */
    suspend fun awaitUntil(done: () -> Boolean) = awaitMain(done)

    /** The locations tab's repositories as the component builds them, reading the settings through [appContext]. */
    inner class Locations(appContext: android.content.Context = context) {
        // `accountRepository()` is called only for its WorkManager setup; the repository it
        // returns is discarded.
        private val workManager = accountRepository().let { WorkManager.getInstance(context) }
        // The clock and race time are shared by `accounts`, `meetups` and `runEvents`, so all
        // three see the same time. This differs from `accountRepository()`, which passes proxies
        // in those places.
        private val clock = NetworkTimeRepositoryImpl(workManager, ScopeHolder())
        private val raceTime = RaceTimeRepositoryImpl(appPreferences, userPreferences, RunningStatePreferences(context), clock, ScopeHolder())
        val accounts = AccountRepositoryImpl(context, accountApi, externalApi, userPreferences, appPreferences, RunConfigPreferences(context),
            raceTime, collaborator(), clock, RunningStatePreferences(context), DebugHelperPreferences(context), workManager, collaborator { })
        /** The device has no location fix. */
        private val location = collaborator<LocationRepository> { null }
        private val meetups = LocationsRepositoryImpl(appContext, raceTime, clock, userPreferences, appPreferences, accounts,
            authenticated.create(ConnectApi::class.java), externalApi, location)
        private val runEvents = RunEventRepositoryImpl(accountApi, authenticated.create(EventApi::class.java), userPreferences, raceTime, clock)

        // Each call builds a new view model over the same repositories. The analytics proxy
        // returns Unit for every method.
        fun viewModel() = LocationsViewModel(meetups, runEvents, location, collaborator<AnalyticsRepository> { }, accounts)
    }

    fun stop() = backend.stop()
}
