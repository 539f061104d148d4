/*
 * Checks that analytics starts only after analytics consent is accepted and a user is known,
 * against a backend started for each test instance. startConsent gives AnalyticsInitializer a
 * proxy account repository whose getUserInfo returns the flow it is passed. It also stores the
 * backend's configuration in AppPreferences and registers the initializer with the consent
 * repository, which it then starts. The tests call rejectAll or acceptAll on otSdk and then poll,
 * against deadlines, RbakAnalytics.instance, the initializer's enabledFlow or the events the
 * backend recorded. stop clears the RbakAnalytics singleton so a later test does not start with it
 * set.
 */
package com.rendaro.wingsforlifeworldrun.domain.consent

import android.app.Application
import app.repository.AccountRepository
import app.repository.ConnectionRepository
import backend.Backend
import com.dorrilix.analytics.RbakAnalytics
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.rendaro.wingsforlifeworldrun.domain.common.ScopeHolder
import com.rendaro.wingsforlifeworldrun.domain.datasource.datastore.AppPreferences
import com.rendaro.wingsforlifeworldrun.domain.repository.impl.OneTrustConsentRepository
import com.rendaro.wingsforlifeworldrun.model.account.UserInfo
import com.rendaro.wingsforlifeworldrun.model.config.Configuration
import com.squareup.moshi.Moshi
import java.lang.reflect.Proxy
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode

/** Analytics consent: events reach the backend's analytics endpoint only once consent is given. */
@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
@Config(application = Application::class)
class ConsentAnalyticsTest {
    /**
     * Started as the test instance is created and stopped in stop, so each test talks to its own
     * backend.
     */
    private val backend = Backend.start()
    private val moshi = Moshi.Builder().build()

    @After
    fun stop() {
        backend.stop()
        RbakAnalytics.instance = null
    }

    @Test
    fun `analytics events reach the backend only once analytics consent is given`() {
        val (analytics, consent) = startConsent(flowOf(signUp("runner@example.com")))

        // Consent is rejected first; during the following second analytics must not start, and the
        // event tracked meanwhile must never reach the backend.
        consent.otSdk!!.rejectAll()
        RbakAnalytics.track(linkedMapOf("action" to "Screen Viewed"))
        Thread.sleep(1000)
        assertFalse(analytics.enabledFlow.value)
        assertNull(RbakAnalytics.instance)

        consent.otSdk!!.acceptAll()
        // A single 20-second deadline covers both waiting loops below.
        val deadline = System.currentTimeMillis() + 20_000
        while (RbakAnalytics.instance == null && System.currentTimeMillis() < deadline) Thread.sleep(100)
        RbakAnalytics.track(linkedMapOf("action" to "Button Clicked"))
        // Recomputed on every call, so the loop sees events as they arrive; only events of type
        // track are counted.
        val tracked = { backend.analyticsEvents.filter { it["type"] == "track" }.map { it["event"] } }
        while (tracked().isEmpty() && System.currentTimeMillis() < deadline) Thread.sleep(100)

        // Exactly one tracked event is expected, which shows the one tracked while consent was
        // rejected was dropped rather than queued.
        assertEquals(listOf("Button Clicked"), tracked())
        assertTrue(analytics.enabledFlow.value)
    }

    @Test
    fun `analytics consented before signing in starts once the user signs in`() {
        // The account exists at the backend, but the flow handed to analytics reports no user
        // until later.
        val user = signUp("later@example.com")
        val signedIn = MutableStateFlow<UserInfo?>(null)
        val (analytics, consent) = startConsent(signedIn)
        consent.otSdk!!.acceptAll()
        // Consent is given while the user is still null; the pause lets anything the acceptance
        // triggers run before the user appears.
        Thread.sleep(1000)

        signedIn.value = user
        val deadline = System.currentTimeMillis() + 20_000
        while (!analytics.enabledFlow.value && System.currentTimeMillis() < deadline) Thread.sleep(100)
        assertTrue(analytics.enabledFlow.value)
    }

    /**
     * Creates the account through the backend's users endpoint. The response's data object is
     * first read as a Map and then converted into UserInfo.
     */
    private fun signUp(email: String): UserInfo {
        val signUp = post("app/v2/users", """{"email":"$email","password":"secret123"}""")
        return moshi.adapter(UserInfo::class.java).fromJsonValue(moshi.adapter(Map::class.java).fromJson(signUp)!!["data"])!!
    }

    /** Analytics behind the consent SDK, started with the backend's configuration; [userInfo] is the account's user. */
    private fun startConsent(userInfo: Flow<UserInfo?>): Pair<AnalyticsInitializer, OneTrustConsentRepository> {
        val app = RuntimeEnvironment.getApplication()
        // The proxy implements only getUserInfo; any other method fails the check, which makes it
        // visible if the initializer needs more from the repository.
        val accounts = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(AccountRepository::class.java)) { _, method, _ ->
            check(method.name == "getUserInfo") { "not used here: ${method.name}" }
            userInfo
        } as AccountRepository
        val preferences = AppPreferences(app, moshi)
        runBlocking {
            // The configuration is read directly from the backend's config URL and stored, so the
            // initializer finds it in preferences.
            preferences.setConfiguration(moshi.adapter(Configuration::class.java).fromJson(URL(backend.configUrl).readText())!!)
        }
        val analytics = AnalyticsInitializer(app, preferences, ScopeHolder(), accounts)
        // Always reports a connection, so connectivity plays no part in these tests.
        val online = object : ConnectionRepository {
            override val connectedFlow = MutableStateFlow(true)
            override fun isConnected() = true
        }
        // Analytics is the only consumer registered with the consent repository.
        val consent = OneTrustConsentRepository(app, crashlytics(app), online, listOf(analytics))
        consent.startOtSdk()
        return analytics to consent
    }

    private fun crashlytics(app: Application): FirebaseCrashlytics {
        // FirebaseApp is initialised at most once per process, so later calls reuse the existing
        // app; these minimal options are enough for getInstance.
        if (FirebaseApp.getApps(app).isEmpty()) {
            FirebaseApp.initializeApp(
                app,
                FirebaseOptions.Builder().setApplicationId("1:1:android:1").setProjectId("wfl").setApiKey("key").build(),
            )
        }
        return FirebaseCrashlytics.getInstance()
    }

    /**
     * A plain JSON POST. Reading inputStream throws on an error status, so a failed sign-up fails
     * the test right here.
     */
    private fun post(path: String, body: String): String =
        (URL(backend.url + path).openConnection() as HttpURLConnection).run {
            requestMethod = "POST"
            doOutput = true
            setRequestProperty("Content-Type", "application/json")
            outputStream.use { it.write(body.toByteArray()) }
            inputStream.use { it.readBytes().decodeToString() }
        }
}
