package com.rendaro.wingsforlifeworldrun.domain.datasource.api

import android.app.Application
import app.di.factory.ApiModule
import backend.Backend
import com.haroldadmin.cnradapter.NetworkResponse
import com.haroldadmin.cnradapter.NetworkResponseAdapterFactory
import com.rendaro.wingsforlifeworldrun.model.account.EmailAvailabilityBody
import com.rendaro.wingsforlifeworldrun.model.account.RegisterUserBody
import com.rendaro.wingsforlifeworldrun.model.account.StandardLoginBody
import kotlinx.coroutines.runBlocking
import network.UserAgentInterceptor
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

/** Sign-up and log-in through the app's AccountApi, Moshi models and call adapter, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class AccountApiBackendTest {

    private val backend = Backend.start()

    private val api: AccountApi = Retrofit.Builder()
        .baseUrl(backend.url)
        .addConverterFactory(MoshiConverterFactory.create(ApiModule().provideMoshi()))
        .addCallAdapterFactory(NetworkResponseAdapterFactory())
        .client(OkHttpClient.Builder().addInterceptor(UserAgentInterceptor("8.2.1.2")).build())
        .build()
        .create(AccountApi::class.java)

    @After
    fun stop() = backend.stop()

    @Test
    fun signsUpThenLogsIn() = runBlocking {
        val email = "runner@example.org"
        val check = api.getEmailAvailability("en", EmailAvailabilityBody(email)) as NetworkResponse.Success
        assertEquals(emptyList<String>(), check.body.data.providers)

        val body = RegisterUserBody(email = email, firstName = "Rita", lastName = "Runner", countryIso2 = "AT", password = "secret-pass")
        assertTrue(api.registerUser("en", body) is NetworkResponse.Success)
        val known = api.getEmailAvailability("en", EmailAvailabilityBody(email)) as NetworkResponse.Success
        assertEquals(listOf("email"), known.body.data.providers)

        // The same address again is refused with the field's message in the app's error model.
        val again = api.registerUser("en", body) as NetworkResponse.ServerError
        assertEquals(422, again.code)
        assertTrue(again.body!!.errors.messages!!.isNotEmpty())

        val wrong = api.standardLogin("en", StandardLoginBody(email, "not-the-pass")) as NetworkResponse.ServerError
        assertEquals(401, wrong.code)
        assertTrue(!wrong.body?.message.isNullOrBlank())

        val auth = (api.standardLogin("en", StandardLoginBody(email, "secret-pass")) as NetworkResponse.Success).body
        val me = api.getCurrentUser("en", "Bearer ${auth.accessToken}") as NetworkResponse.Success
        assertEquals(email, me.body.data.email)
        assertEquals("Rita", me.body.data.firstname)

        val anonymous = api.getCurrentUser("en", "Bearer unknown") as NetworkResponse.ServerError
        assertEquals(401, anonymous.code)
    }
}
