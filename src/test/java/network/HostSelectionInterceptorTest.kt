/*
 * Checks that HostSelectionInterceptor sends the requests of an AccountApi built by
 * AuthenticatedRetrofitFactory to whichever server the AppPreferences configuration names. Two
 * backends are started. The configuration first points at the first one, and the test later
 * switches it to the second. The interceptor learns of the configuration through a flow, so
 * awaitProviders polls until the expected answer arrives. An email's providers tell the servers
 * apart: after registration the first server lists email, while the second, which never saw the
 * account, returns none.
 */
package network

import android.app.Application
import app.di.factory.ApiModule
import app.di.factory.AuthenticatedRetrofitFactory
import app.repository.Clearable
import app.repository.RunningStateRepository
import app.repository.RunningStateRepositoryStub
import backend.Backend
import com.haroldadmin.cnradapter.NetworkResponse
import com.haroldadmin.cnradapter.NetworkResponseAdapterFactory
import com.rendaro.wingsforlifeworldrun.domain.common.ScopeHolder
import com.rendaro.wingsforlifeworldrun.domain.datasource.api.AccountApi
import com.rendaro.wingsforlifeworldrun.domain.datasource.api.auth.TokenAuthenticator
import com.rendaro.wingsforlifeworldrun.domain.datasource.datastore.AppPreferences
import com.rendaro.wingsforlifeworldrun.domain.datasource.datastore.UserPreferencesStore
import com.rendaro.wingsforlifeworldrun.domain.model.RunningState
import com.rendaro.wingsforlifeworldrun.model.account.EmailAvailabilityBody
import com.rendaro.wingsforlifeworldrun.model.account.RegisterUserBody
import com.rendaro.wingsforlifeworldrun.model.config.AndroidSpecific
import com.rendaro.wingsforlifeworldrun.model.config.Configuration
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode
import retrofit2.converter.moshi.MoshiConverterFactory

/**
 * The component's authenticated Retrofit carries a placeholder base URL; its requests reach the server that
 * the stored configuration names, and follow it when a new configuration is stored.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class HostSelectionInterceptorTest {

    /**
     * Two independent backends, both shut down in stop() after each test.
     */
    private val first = Backend.start()
    private val second = Backend.start()
    private val moshi = ApiModule().provideMoshi()
    private val context = RuntimeEnvironment.getApplication()
    private val appPreferences = AppPreferences(context, moshi)
    private lateinit var api: AccountApi

    /**
     * Gives the authenticator a running state fixed at Ready with a time of 0, and flows that emit
     * nothing.
     */
    private val runningState = object : RunningStateRepositoryStub() {
        override val runningStateFlow = flowOf<Pair<RunningState, Long>>(RunningState.Ready to 0L)
        override val userInfoFlow = emptyFlow<Nothing>()
        override val splitPaceFlow = emptyFlow<Nothing>()
        override fun getRunLocations() = emptyFlow<Nothing>()
        override suspend fun setRunReady() {}
    }

    init {
        // Stored before anything reads the store: a read of a store without configuration removes the key,
        // which could race with this write.
        runBlocking { appPreferences.setConfiguration(configuration(first.url)) }
        val appScope = ScopeHolder()
        val authenticator = TokenAuthenticator(UserPreferencesStore(context, appPreferences, moshi), appPreferences,
            runningState, { api }, object : Clearable { override fun clearAll() {} }, appScope)
        api = AuthenticatedRetrofitFactory.createRetrofit(ApiModule(), OkHttpClient(), MoshiConverterFactory.create(moshi),
            NetworkResponseAdapterFactory(), HostSelectionInterceptor(appScope, appPreferences),
            UserAgentInterceptor("8.2.1.2"), authenticator).create(AccountApi::class.java)
    }

    @After
    fun stop() {
        first.stop()
        second.stop()
    }

    private fun configuration(apiBaseUrl: String) = Configuration(
        runStartDateUTC = "2026-05-03T11:00:00.000000Z", raceDayStartUTC = 0L, termsUrl = "", privacyUrl = "",
        androidSpecific = AndroidSpecific(minimumVersionCode = 1, analyticsUrl = ""), apiBaseUrl = apiBaseUrl,
        locationsDeeplinkUrl = "", snapYear = 2026,
    )

    /**
     * Yields null for any response that is not a success, so a failed request never equals an
     * expected list and awaitProviders keeps polling.
     */
    private suspend fun providers(email: String) = api.getEmailAvailability("en", EmailAvailabilityBody(email))
        .let { (it as? NetworkResponse.Success)?.body?.data?.providers }

    /** The stored configuration reaches the interceptor through a flow; waits until [email]'s providers match. */
    private suspend fun awaitProviders(email: String, expected: List<String>): List<String>? {
        var answer = providers(email)
        // Up to 50 retries 100 ms apart, about 5 seconds in all. The last answer is returned even
        // if it still differs, so the assertion shows it.
        repeat(50) { if (answer != expected) { delay(100); answer = providers(email) } }
        return answer
    }

    @Test
    fun requestsGoToTheConfiguredServer() = runBlocking {
        val email = "runner@example.org"
        // An unregistered address has no providers on the first server; this wait also covers the
        // configuration reaching the interceptor.
        assertEquals(emptyList<String>(), awaitProviders(email, emptyList()))
        val registered = api.registerUser("en", RegisterUserBody(email = email, password = "secret-pass"))
        assertTrue("$registered", registered is NetworkResponse.Success)
        // Registration on the first server makes the same address report the email provider.
        assertEquals(listOf("email"), providers(email))

        // The second server has never seen the account; once its configuration is stored, requests go there.
        appPreferences.setConfiguration(configuration(second.url))
        // The same email shows no providers again, which means the request reached the second
        // server.
        assertEquals(emptyList<String>(), awaitProviders(email, emptyList()))
    }
}
