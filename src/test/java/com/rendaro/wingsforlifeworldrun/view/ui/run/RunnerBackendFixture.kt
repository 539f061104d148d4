/*
 * Builds the app's network and repository graph by hand against a Backend started for this
 * fixture, and leaves a registered, logged-in runner. Construction order matters. The stores are
 * cleared and given the backend's configuration URL before the repositories exist. accountApi is
 * set before any request can reach the authenticator. App and global configuration load before
 * registration. Tests make view models with viewModel(), drive their work with awaitUntil, and end
 * with close.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.run

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.work.Configuration
import androidx.work.WorkManager
import androidx.work.WorkerFactory
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import app.di.factory.ApiModule
import app.di.factory.AuthenticatedRetrofitFactory
import app.di.factory.RetrofitFactory
import app.repository.AnalyticsRepository
import app.repository.Clearable
import app.repository.ConnectionRepository
import app.repository.LocalRunRepository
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
import com.rendaro.wingsforlifeworldrun.domain.repository.impl.AudioRepositoryImpl
import com.rendaro.wingsforlifeworldrun.domain.repository.impl.ConfigurationRepositoryImpl
import com.rendaro.wingsforlifeworldrun.domain.repository.impl.NetworkTimeRepositoryImpl
import com.rendaro.wingsforlifeworldrun.domain.repository.impl.RaceTimeRepositoryImpl
import com.rendaro.wingsforlifeworldrun.model.account.RegisterUserBody
import java.lang.reflect.Proxy
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.runBlocking
import network.HostSelectionInterceptor
import network.UserAgentInterceptor
import okhttp3.OkHttpClient
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import retrofit2.converter.moshi.MoshiConverterFactory

/**
 * A signed-in runner's repositories as the app's component builds them, against the backend stand-in
 * (configuration from the configuration URL setting), with the stores a previous test left cleared.
 * [workerFactory] makes the workers the test's work manager runs; [close] ends the view models, the
 * app scope and the stand-in.
 */
class RunnerBackendFixture(workerFactory: WorkerFactory? = null) {
    val backend: Backend = Backend.start()
    val context = RuntimeEnvironment.getApplication()
    private val apiModule = ApiModule()
    val moshi = apiModule.provideMoshi()
    val appPreferences = AppPreferences(context, moshi)
    val userPreferences = UserPreferencesStore(context, appPreferences, moshi)
    val appScope = ScopeHolder()
    /**
     * Holds every view model made through viewModelProvider; close clears it as leaving a screen
     * would.
     */
    private val store = ViewModelStore()
    private val converter = MoshiConverterFactory.create(moshi)
    private val userAgent = UserAgentInterceptor("8.2.1.2")

    /** Repositories the job does not reach: their flows are empty, their calls return nothing. */
    inline fun <reified T> unused(): T =
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(T::class.java)) { _, method, _ ->
            if (Flow::class.java.isAssignableFrom(method.returnType)) emptyFlow<Any>() else null
        } as T

    /**
     * Retrofit without the authenticator, used for the external API.
     */
    private val externalApi: ExternalApi = RetrofitFactory.createRetrofit(apiModule, OkHttpClient(), converter,
        NetworkResponseAdapterFactory(), userAgent).create(ExternalApi::class.java)
    /**
     * lateinit because the authenticator needs the account API, which is created from the
     * authenticated Retrofit built with that same authenticator; the lambda reads it only when
     * called, after init has set it.
     */
    lateinit var accountApi: AccountApi
    private val authenticator = TokenAuthenticator(userPreferences, appPreferences, unused(), { accountApi },
        object : Clearable { override fun clearAll() = Unit }, appScope)
    val authenticated = AuthenticatedRetrofitFactory.createRetrofit(apiModule, OkHttpClient(), converter,
        NetworkResponseAdapterFactory(), HostSelectionInterceptor(appScope, appPreferences), userAgent, authenticator)
    val runningStatePreferences = RunningStatePreferences(context)
    val workManager: WorkManager
    val clock: NetworkTimeRepositoryImpl
    val raceTime: RaceTimeRepositoryImpl
    val accounts: AccountRepositoryImpl
    val analytics = unused<AnalyticsRepository>()
    /**
     * Always online, with a state flow fixed at true, for the audio repository.
     */
    val online = object : ConnectionRepository {
        override val connectedFlow = MutableStateFlow(true)
        override fun isConnected() = true
    }
    val audio: AudioRepositoryImpl

    init {
        accountApi = authenticated.create(AccountApi::class.java)
        // SynchronousExecutor runs enqueued work on the calling thread, so work the repositories
        // schedule runs before their calls return.
        val configuration = Configuration.Builder().setExecutor(SynchronousExecutor())
        workerFactory?.let { configuration.setWorkerFactory(it) }
        WorkManagerTestInitHelper.initializeTestWorkManager(context, configuration.build())
        // runBlocking waits for the clearing, so nothing an earlier test stored reaches the
        // repositories made below, and it sets the configuration URL before configuration is
        // loaded from it.
        runBlocking {
            appPreferences.clear()
            userPreferences.clear()
            runningStatePreferences.clear()
            appPreferences.setConfigurationUrl(backend.configUrl)
        }
        workManager = WorkManager.getInstance(context)
        // clock feeds raceTime, and raceTime feeds accounts and audio, so they are made in this
        // order.
        clock = NetworkTimeRepositoryImpl(workManager, appScope)
        raceTime = RaceTimeRepositoryImpl(appPreferences, userPreferences, runningStatePreferences, clock, appScope)
        accounts = AccountRepositoryImpl(
            context, accountApi, externalApi, userPreferences, appPreferences, RunConfigPreferences(context), raceTime,
            unused(), clock, runningStatePreferences, DebugHelperPreferences(context), workManager, unused(),
        )
        audio = AudioRepositoryImpl(accountApi, userPreferences, appPreferences, raceTime, workManager, appScope, accounts,
            analytics, online)
        runBlocking {
            // The race day's local run id is the race year's.
            val runs = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(LocalRunRepository::class.java)) { _, method, _ ->
                if (method.name == "getRacingDayLocalRunId") backend.raceStart.year.toString() else null
            } as LocalRunRepository
            // runs answers getRacingDayLocalRunId with the year of the backend's race start and
            // null for every other method.
            val configurations = ConfigurationRepositoryImpl(
                userPreferences, appPreferences, DebugRetrofitterSetting(DebugHelperPreferences(context)), externalApi,
                accountApi, authenticated.create(EventApi::class.java), unused(), runs, unused(), unused(),
            )
            configurations.loadAppConfig()
            configurations.loadGlobalConfig()
            val body = RegisterUserBody(email = "rita@example.org", firstName = "Rita", lastName = "Runner",
                countryIso2 = "AT", password = "secret-pass")
            // Register and login share one body, so the login uses the email and password just
            // registered.
            accounts.registerUser(body)
            accounts.login(body)
        }
    }

    /** The view model [create] makes, held as a screen holds it until [close]. */
    inline fun <reified T : ViewModel> viewModel(crossinline create: () -> T): T =
        viewModelProvider(object : ViewModelProvider.Factory {
            // The cast holds because this factory is only asked for T, the class the provider is
            // indexed with.
            @Suppress("UNCHECKED_CAST")
            override fun <V : ViewModel> create(modelClass: Class<V>): V = create() as V
        })[T::class.java]

    /**
     * Uses the fixture's store, so every provider made here returns the same instance for a class
     * until close.
     */
    fun viewModelProvider(factory: ViewModelProvider.Factory) = ViewModelProvider(store, factory)

    /** Runs the main looper, where the view models' work resumes, until [done] holds, for at most thirty seconds (a loaded machine runs the full suite slowly). */
    fun awaitUntil(done: () -> Boolean) {
        // Wall-clock deadline: each pass runs pending main-looper work and sleeps 10 ms, so a
        // condition never met fails with "timed out" after at most about 3000 passes.
        val end = System.currentTimeMillis() + 30_000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            ShadowLooper.idleMainLooper()
            Thread.sleep(10)
        }
    }

    fun close() {
        // Clearing the store first ends the view models while the app scope and backend are still
        // up.
        store.clear()
        appScope.scope.cancel()
        backend.stop()
    }
}
