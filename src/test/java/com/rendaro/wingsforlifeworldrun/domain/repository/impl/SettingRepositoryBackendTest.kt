/*
 * Drives SettingRepositoryImpl against user and debug preference stores and a Retrofit PartnerApi
 * aimed at a Backend started for each test instance. It writes four settings and reads them back
 * from one getSettingConfig() emission. It then checks the partner connection URL, which must fail
 * while no user auth is stored. The URL must succeed once a user registered and logged in through
 * AccountApi has their auth saved into the same UserPreferencesStore the repository reads. Consent
 * and audio are reflective proxies, and only isOneTrustEnabled may be called, answering false.
 */
package com.rendaro.wingsforlifeworldrun.domain.repository.impl

import android.app.Application
import app.di.factory.ApiModule
import app.repository.AudioRepository
import app.repository.ConsentRepository
import backend.Backend
import com.haroldadmin.cnradapter.NetworkResponse
import com.haroldadmin.cnradapter.NetworkResponseAdapterFactory
import com.rendaro.wingsforlifeworldrun.domain.datasource.api.AccountApi
import com.rendaro.wingsforlifeworldrun.domain.datasource.api.PartnerApi
import com.rendaro.wingsforlifeworldrun.domain.datasource.datastore.AppPreferences
import com.rendaro.wingsforlifeworldrun.domain.datasource.datastore.DebugHelperPreferences
import com.rendaro.wingsforlifeworldrun.domain.datasource.datastore.UserPreferencesStore
import com.rendaro.wingsforlifeworldrun.domain.datasource.localoverride.DebugRetrofitterSetting
import com.rendaro.wingsforlifeworldrun.domain.model.BooleanSettingType
import com.rendaro.wingsforlifeworldrun.domain.model.RetrofittingType
import com.rendaro.wingsforlifeworldrun.model.account.RegisterUserBody
import com.rendaro.wingsforlifeworldrun.model.account.StandardLoginBody
import com.rendaro.wingsforlifeworldrun.model.donation.CurrencyType
import java.lang.reflect.Proxy
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

/**
 * The settings screen's values follow what the user sets, and the partner connection URL comes from
 * the backend stand-in for the signed-in user.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class SettingRepositoryBackendTest {

    private val backend = Backend.start()
    private val context = RuntimeEnvironment.getApplication()
    private val moshi = ApiModule().provideMoshi()
    private val retrofit = Retrofit.Builder()
        .baseUrl(backend.url)
        .addConverterFactory(MoshiConverterFactory.create(moshi))
        .addCallAdapterFactory(NetworkResponseAdapterFactory())
        .client(OkHttpClient())
        .build()

    @After
    fun stop() = backend.stop()

    @Test
    fun settingsFollowTheUserAndThePartnerUrlComesFromTheBackend() = runBlocking {
        val userPreferences = UserPreferencesStore(context, AppPreferences(context, moshi), moshi)
        // Clears stored user data so that auth left over on the shared Robolectric context cannot
        // let the signed-out call below succeed.
        userPreferences.clear()
        val debugPreferences = DebugHelperPreferences(context)
        // Any other method, Object methods such as toString included, fails the check with
        // IllegalStateException before a value is returned.
        val consent = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(ConsentRepository::class.java)) { _, method, _ ->
            check(method.name == "isOneTrustEnabled") { "not used: ${method.name}" }
            false
        } as ConsentRepository
        // Every call throws, so any audio access made by these settings calls fails the test.
        val audio = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(AudioRepository::class.java)) { _, method, _ ->
            error("not used: ${method.name}")
        } as AudioRepository
        val settings = SettingRepositoryImpl(debugPreferences, DebugRetrofitterSetting(debugPreferences), AppPreferences(context, moshi),
            userPreferences, audio, consent, retrofit.create(PartnerApi::class.java))

        settings.setDistanceUnitIsKm(false)
        settings.setPreferredCurrency(CurrencyType.Usd)
        settings.setBooleanSetting(BooleanSettingType.SaveLog, true)
        settings.setRetrofittingType(RetrofittingType.gpsBearing)
        // Read only after all four setters have returned, so this single emission must already
        // reflect every write.
        val config = settings.getSettingConfig().first()
        assertFalse(config.distanceUnitIsKm)
        assertEquals(CurrencyType.Usd, config.preferredCurrency)
        // getValue throws NoSuchElementException if SaveLog is missing from the map, which also
        // fails the test.
        assertTrue(config.booleanSettingConfig.configMap.getValue(BooleanSettingType.SaveLog))
        assertEquals(RetrofittingType.gpsBearing, config.retrofittingType)

        // Signed out, the backend refuses the partner connection.
        try {
            settings.getRuntasticConnectionUrl()
            // fail() throws AssertionError, an Error rather than an Exception, so the catch below
            // does not swallow it when the call unexpectedly returns.
            org.junit.Assert.fail("partner URL without a sign-in")
        } catch (expected: Exception) {
        }
        val accounts = retrofit.create(AccountApi::class.java)
        // The registration response is not checked. A failed registration shows up as the login
        // cast on the next line throwing ClassCastException.
        accounts.registerUser("en", RegisterUserBody(email = "pat@example.org", firstName = "Pat", password = "secret-pass"))
        // The cast throws unless login answers Success. The login body is stored as the user's
        // auth, which the repository's next call depends on.
        userPreferences.setUserAuth((accounts.standardLogin("en", StandardLoginBody("pat@example.org", "secret-pass")) as NetworkResponse.Success).body)
        // Retrofit requires a base URL that ends in a slash, so backend.url ends in one and the
        // path is appended without another.
        assertTrue(settings.getRuntasticConnectionUrl()!!.startsWith(backend.url + "partners/runtastic/authorize"))
    }
}
