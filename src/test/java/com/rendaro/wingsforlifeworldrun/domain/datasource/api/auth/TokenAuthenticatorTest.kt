/*
 * Builds AccountApi on a Retrofit whose OkHttp client carries TokenAuthenticator, pointed directly
 * at the backend's URL. It checks both outcomes of a 401: renewing the token and retrying when the
 * stored token has expired, and signing out when the token cannot be renewed. The authenticator
 * reaches the api through a lambda, and its Clearable records a sign-out in cleared. Each test
 * signs a user up and in, stores a token in UserPreferencesStore and then calls getCurrentUser
 * with that token.
 */
package com.rendaro.wingsforlifeworldrun.domain.datasource.api.auth

import android.app.Application
import org.robolectric.RuntimeEnvironment
import app.di.factory.ApiModule
import app.repository.Clearable
import app.repository.RunningStateRepository
import app.repository.RunningStateRepositoryStub
import backend.Backend
import com.haroldadmin.cnradapter.NetworkResponse
import com.haroldadmin.cnradapter.NetworkResponseAdapterFactory
import com.rendaro.wingsforlifeworldrun.domain.common.ScopeHolder
import com.rendaro.wingsforlifeworldrun.domain.datasource.api.AccountApi
import com.rendaro.wingsforlifeworldrun.domain.datasource.datastore.AppPreferences
import com.rendaro.wingsforlifeworldrun.domain.datasource.datastore.UserPreferencesStore
import com.rendaro.wingsforlifeworldrun.domain.model.RunningState
import com.rendaro.wingsforlifeworldrun.model.account.RegisterUserBody
import com.rendaro.wingsforlifeworldrun.model.account.StandardLoginBody
import com.rendaro.wingsforlifeworldrun.model.account.UserAuth
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

/** A 401 on an expired token makes TokenAuthenticator renew it at the backend stand-in and retry. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class TokenAuthenticatorTest {

    private val backend = Backend.start()
    private val moshi = ApiModule().provideMoshi()
    private val context = RuntimeEnvironment.getApplication()
    /**
     * The store the authenticator reads from and writes to, which the tests also use to seed and
     * inspect tokens.
     */
    private val userPreferences = UserPreferencesStore(context, AppPreferences(context, moshi), moshi)
    /**
     * Set only by the Clearable handed to the authenticator, so it is true exactly when a sign-out
     * happened.
     */
    private var cleared = false
    /**
     * Assigned in init after the authenticator exists; the authenticator's lambda reads it only
     * when it needs it.
     */
    private lateinit var api: AccountApi

    private val runningState = object : RunningStateRepositoryStub() {
        // A flow that emits Ready with 0 once.
        override val runningStateFlow = flowOf<Pair<RunningState, Long>>(RunningState.Ready to 0L)
        override val userInfoFlow = emptyFlow<Nothing>()
        override val splitPaceFlow = emptyFlow<Nothing>()
        override fun getRunLocations() = emptyFlow<Nothing>()
        override suspend fun setRunReady() {}
    }

    init {
        val authenticator = TokenAuthenticator(userPreferences, AppPreferences(context, moshi), runningState,
            { api }, object : Clearable { override fun clearAll() { cleared = true } }, ScopeHolder())
        // No host interceptor here: the base URL is the backend's own, so no configuration has to
        // be downloaded or stored.
        api = Retrofit.Builder()
            .baseUrl(backend.url)
            .addConverterFactory(MoshiConverterFactory.create(moshi))
            .addCallAdapterFactory(NetworkResponseAdapterFactory())
            .client(OkHttpClient.Builder().authenticator(authenticator).build())
            .build()
            .create(AccountApi::class.java)
    }

    @After
    fun stop() = backend.stop()

    /**
     * The registration response is not checked; only the log-in must succeed, or the cast fails
     * the test.
     */
    private suspend fun signIn(): UserAuth {
        api.registerUser("en", RegisterUserBody(email = "runner@example.org", password = "secret-pass"))
        return (api.standardLogin("en", StandardLoginBody("runner@example.org", "secret-pass")) as NetworkResponse.Success).body
    }

    @Test
    fun expiredTokenIsRefreshedAndTheRequestRetried() = runBlocking {
        val auth = signIn()
        // As the app's debug "inject old token" does: trade the token for one whose lifetime is over.
        val expired = (api.getExpiredToken("Bearer ${auth.accessToken}") as NetworkResponse.Success).body
        // Stored so the authenticator finds the expired pair when the 401 arrives.
        userPreferences.setUserAuth(expired)

        // The expired token gets a 401; the authenticator renews it and OkHttp retries, so this
        // call already returns a success.
        val me = api.getCurrentUser("en", "Bearer ${expired.accessToken}")

        assertEquals("runner@example.org", (me as NetworkResponse.Success).body.data.email)
        assertTrue("POST /auth/v1/token/refresh" in backend.requests)
        // The stored auth has been replaced by the renewed one.
        val renewed = userPreferences.getUserAuth()!!
        assertNotEquals(expired.accessToken, renewed.accessToken)
        assertTrue(api.getCurrentUser("en", "Bearer ${renewed.accessToken}") is NetworkResponse.Success)
        // A successful renewal must not sign the user out.
        assertTrue(!cleared)
    }

    @Test
    fun refusedRefreshSignsOut() = runBlocking {
        signIn()
        // A token the server never issued (the app's debug "ruin token") can't be renewed.
        userPreferences.setUserAuth(UserAuth("12345", "12345"))

        // The refresh for 12345 is refused, so no retry follows and the original 401 comes back.
        val me = api.getCurrentUser("en", "Bearer 12345")

        assertEquals(401, (me as NetworkResponse.ServerError).code)
        // The refused renewal signed the user out through the Clearable.
        assertTrue(cleared)
    }
}
