/*
 * Exercises AccountApi against the local backend through the factories the app's component uses.
 * ExternalApi, on the plain Retrofit, downloads the configuration, which is stored in
 * AppPreferences. AccountApi is then built on the authenticated Retrofit with
 * HostSelectionInterceptor and TokenAuthenticator. The single test takes one email address through
 * an availability check, sign-up, a duplicate sign-up, a wrong and a right log-in, and reading the
 * current user. The first request is retried until the interceptor has picked up the host from the
 * stored configuration.
 */
package com.rendaro.wingsforlifeworldrun.domain.datasource.api

import android.app.Application
import app.di.factory.ApiModule
import app.di.factory.AuthenticatedRetrofitFactory
import app.di.factory.RetrofitFactory
import app.repository.Clearable
import app.repository.RunningStateRepository
import app.repository.RunningStateRepositoryStub
import backend.Backend
import com.haroldadmin.cnradapter.NetworkResponse
import com.haroldadmin.cnradapter.NetworkResponseAdapterFactory
import com.rendaro.wingsforlifeworldrun.domain.common.ScopeHolder
import com.rendaro.wingsforlifeworldrun.domain.datasource.api.auth.TokenAuthenticator
import com.rendaro.wingsforlifeworldrun.domain.datasource.datastore.AppPreferences
import com.rendaro.wingsforlifeworldrun.domain.datasource.datastore.UserPreferencesStore
import com.rendaro.wingsforlifeworldrun.model.account.EmailAvailabilityBody
import com.rendaro.wingsforlifeworldrun.model.account.RegisterUserBody
import com.rendaro.wingsforlifeworldrun.model.account.StandardLoginBody
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.runBlocking
import network.HostSelectionInterceptor
import network.UserAgentInterceptor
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
 * Sign-up and log-in through the app's network layer as its component builds it: the configuration downloaded
 * from the backend stand-in, then AccountApi on the authenticated Retrofit whose host comes from that configuration.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class AccountApiBackendTest {

    private val backend = Backend.start()

    @After
    fun stop() = backend.stop()

    @Test
    fun signsUpThenLogsIn() = runBlocking {
        val context = RuntimeEnvironment.getApplication()
        val apiModule = ApiModule()
        val moshi = apiModule.provideMoshi()
        val converter = MoshiConverterFactory.create(moshi)
        // A fixed version string for the user-agent interceptor.
        val userAgent = UserAgentInterceptor("8.2.1.2")
        val appPreferences = AppPreferences(context, moshi)
        // A plain OkHttpClient without host selection, since the configuration URL is absolute.
        val external = RetrofitFactory.createRetrofit(apiModule, OkHttpClient(), converter, NetworkResponseAdapterFactory(), userAgent)
            .create(ExternalApi::class.java)
        // The cast fails the test unless the download succeeded, and storing the result gives the
        // interceptor its host.
        appPreferences.setConfiguration((external.getConfiguration(backend.configUrl) as NetworkResponse.Success).body)

        // Overrides these members with empty flows and a no-op; emptyFlow<Nothing> fits any
        // element type.
        val runningState = object : RunningStateRepositoryStub() {
            override val runningStateFlow = emptyFlow<Nothing>()
            override val userInfoFlow = emptyFlow<Nothing>()
            override val splitPaceFlow = emptyFlow<Nothing>()
            override fun getRunLocations() = emptyFlow<Nothing>()
            override suspend fun setRunReady() {}
        }
        // lateinit breaks the cycle in which the authenticator needs the api and the api needs the
        // authenticator. The lambda reads api only when it is called, after the assignment below.
        lateinit var api: AccountApi
        val authenticator = TokenAuthenticator(UserPreferencesStore(context, appPreferences, moshi), appPreferences, runningState,
            { api }, object : Clearable { override fun clearAll() = Unit }, ScopeHolder())
        // Built with both the interceptor and the authenticator, as the app's authenticated
        // Retrofit is.
        api = AuthenticatedRetrofitFactory.createRetrofit(apiModule, OkHttpClient(), converter, NetworkResponseAdapterFactory(),
            HostSelectionInterceptor(ScopeHolder(), appPreferences), userAgent, authenticator).create(AccountApi::class.java)

        val email = "runner@example.org"
        // The interceptor picks the host up from the stored configuration as it arrives.
        var check = api.getEmailAvailability("en", EmailAvailabilityBody(email))
        // Up to 50 retries 100 ms apart, about five seconds, while the call still fails at the
        // network level. Any other outcome ends the loop, and the cast below then fails the test
        // if it was not a success.
        for (i in 0 until 50) {
            if (check !is NetworkResponse.NetworkError) break
            delay(100)
            check = api.getEmailAvailability("en", EmailAvailabilityBody(email))
        }
        // An address that is not yet registered has no providers.
        assertEquals(emptyList<String>(), (check as NetworkResponse.Success).body.data.providers)

        val body = RegisterUserBody(email = email, firstName = "Rita", lastName = "Runner", countryIso2 = "AT", password = "secret-pass")
        assertTrue(api.registerUser("en", body) is NetworkResponse.Success)
        val known = api.getEmailAvailability("en", EmailAvailabilityBody(email)) as NetworkResponse.Success
        // After registration the same address lists the email provider.
        assertEquals(listOf("email"), known.body.data.providers)

        // The same address again is refused with the field's message in the app's error model.
        val again = api.registerUser("en", body) as NetworkResponse.ServerError
        // The duplicate comes back as a ServerError, so its body is the app's error model.
        assertEquals(422, again.code)
        assertTrue(again.body!!.errors.messages!!.isNotEmpty())

        val wrong = api.standardLogin("en", StandardLoginBody(email, "not-the-pass")) as NetworkResponse.ServerError
        // A wrong password gives a 401 that still carries a non-blank message.
        assertEquals(401, wrong.code)
        assertTrue(!wrong.body?.message.isNullOrBlank())

        val auth = (api.standardLogin("en", StandardLoginBody(email, "secret-pass")) as NetworkResponse.Success).body
        // The access token from the successful log-in is passed explicitly as a Bearer header.
        val me = api.getCurrentUser("en", "Bearer ${auth.accessToken}") as NetworkResponse.Success
        assertEquals(email, me.body.data.email)
        assertEquals("Rita", me.body.data.firstname)
        // Shows that the configuration really came over HTTP from the backend.
        assertTrue("GET /config/app.json" in backend.requests)
    }
}
