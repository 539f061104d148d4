package com.rendaro.wingsforlifeworldrun.view.ui.account

import android.app.Activity
import android.app.Application
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import com.rendaro.wingsforlifeworldrun.R
import com.rendaro.wingsforlifeworldrun.WflApp
import com.rendaro.wingsforlifeworldrun.view.ui.activity.camerakit.CameraKitActivity
import com.rendaro.wingsforlifeworldrun.view.ui.activity.main.MainActivity
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowLooper
import testsupport.nodes
import testsupport.text
import testsupport.texts
import androidx.core.content.FileProvider
import androidx.work.WorkManager
import androidx.work.testing.WorkManagerTestInitHelper
import app.repository.AnalyticsRepository
import app.repository.ConsentRepository
import app.repository.RunSessionRepository
import com.rendaro.wingsforlifeworldrun.domain.common.ScopeHolder
import com.rendaro.wingsforlifeworldrun.domain.datasource.api.PartnerApi
import com.rendaro.wingsforlifeworldrun.domain.datasource.api.TrainingRunApi
import com.rendaro.wingsforlifeworldrun.domain.datasource.datastore.DebugHelperPreferences
import com.rendaro.wingsforlifeworldrun.domain.datasource.datastore.RunConfigPreferences
import com.rendaro.wingsforlifeworldrun.domain.datasource.datastore.RunningStatePreferences
import com.rendaro.wingsforlifeworldrun.domain.datasource.localoverride.DebugRetrofitterSetting
import com.rendaro.wingsforlifeworldrun.domain.repository.impl.AccountRepositoryImpl
import com.rendaro.wingsforlifeworldrun.domain.repository.impl.CameraKitRepositoryImpl
import com.rendaro.wingsforlifeworldrun.domain.repository.impl.NetworkTimeRepositoryImpl
import com.rendaro.wingsforlifeworldrun.domain.repository.impl.RaceTimeRepositoryImpl
import com.rendaro.wingsforlifeworldrun.domain.repository.impl.RunSessionRepositoryImpl
import com.rendaro.wingsforlifeworldrun.domain.repository.impl.SettingRepositoryImpl
import com.rendaro.wingsforlifeworldrun.view.ui.locations.LocationsBackendFixture
import java.lang.reflect.Proxy
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode
import testsupport.runOnMain

/**
 * The account tab's runs and partner jobs through AccountViewModel and the app's repositories against the
 * backend stand-in: a saved training run shows in the run history, opens in the run detail and exports as
 * a GPX file; the partner account is connected through the partner's page and disconnected again. From the start
 * (the launcher, the log-in, the main screen's account tab): the latest-run card names its run, the other run's row
 * names that one, and a tap on the card opens its own run, whose camera asks for its permission only when denied it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class AccountRunHistoryTest {

    private val fixture = LocationsBackendFixture()
    private val context = fixture.context

    private var main: ActivityController<MainActivity>? = null

    @After
    fun stop() {
        main?.pause()?.stop()?.destroy()
        ShadowLooper.idleMainLooper()
        forgetFileProviderRoots()
        fixture.stop()
    }

    /** FileProvider keeps each authority's roots for the JVM's life; each test's app has its own data folder. */
    private fun forgetFileProviderRoots() =
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()

    /** Collaborators the jobs don't reach: flows are empty, other answers none. */
    private inline fun <reified T> absent(): T =
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(T::class.java)) { _, method, _ ->
            when {
                Flow::class.java.isAssignableFrom(method.returnType) -> emptyFlow<Any>()
                method.returnType == java.lang.Boolean.TYPE -> false
                else -> null
            }
        } as T

    private lateinit var runSessions: RunSessionRepositoryImpl

    /** A signed-up, logged-in runner's account tab, loaded; [runs] may wrap its run sessions. */
    private suspend fun accountTab(runs: (RunSessionRepository) -> RunSessionRepository = { it }): AccountViewModel {
        fixture.configure()
        WorkManagerTestInitHelper.initializeTestWorkManager(context)
        val scope = ScopeHolder()
        val clock = NetworkTimeRepositoryImpl(WorkManager.getInstance(context), scope)
        val raceTime = RaceTimeRepositoryImpl(fixture.appPreferences, fixture.userPreferences, RunningStatePreferences(context), clock, scope)
        val accounts = AccountRepositoryImpl(
            context, fixture.accountApi, fixture.externalApi, fixture.userPreferences, fixture.appPreferences,
            RunConfigPreferences(context), raceTime, absent(), clock, RunningStatePreferences(context), DebugHelperPreferences(context),
            WorkManager.getInstance(context), absent(),
        )
        fixture.signUpAndLogIn(accounts, "Rita")
        val cameraKit = CameraKitRepositoryImpl(fixture.userPreferences, fixture.appPreferences, fixture.moshi, absent())
        runSessions = RunSessionRepositoryImpl(
            context.packageName, fixture.appPreferences, fixture.userPreferences, RunConfigPreferences(context), absent(), accounts,
            raceTime, clock, RunningStatePreferences(context), context, fixture.authenticated.create(TrainingRunApi::class.java),
            cameraKit, absent(),
        )
        val debug = DebugHelperPreferences(context)
        val settings = SettingRepositoryImpl(debug, DebugRetrofitterSetting(debug), fixture.appPreferences, fixture.userPreferences,
            absent(), absent<ConsentRepository>(), fixture.authenticated.create(PartnerApi::class.java))
        val viewModel = AccountViewModel("1.0", context.packageName, accounts, absent(), clock, absent<AnalyticsRepository>(),
            settings, raceTime, absent(), runs(runSessions), absent(), absent(), cameraKit)
        fixture.awaitUntil { viewModel.state.data != null || viewModel.state.error != null }
        assertNull(viewModel.state.error)
        return viewModel
    }

    @Test
    fun aSavedRunShowsInTheHistoryOpensAndExportsAsGpx() = runOnMain<Unit> {
        val viewModel = accountTab()
        val runId = runSessions.createTrainingRunSession()!!.runId
        val saved = viewModel.saveTrainingRunSession(runId, "Morning run")
        fixture.awaitUntil { saved.isCompleted }
        // Saving the name reloads the history.
        val latest = viewModel.state.data!!.runHistory!!.latestRun!!.runSession
        assertEquals(runId, latest.id)
        assertEquals("Morning run", latest.run.title)

        val opened = viewModel.getRunSessionData(latest)
        fixture.awaitUntil { opened.isCompleted }
        assertEquals(AccountAction.ShowRunSessionDetail, viewModel.state.data!!.accountAction)
        assertEquals(runId, viewModel.state.data!!.selectedRunSessionData!!.runSession.id)

        forgetFileProviderRoots()
        val exported = viewModel.getTrainingRunSessionGpxUri(runId, "Morning run")
        fixture.awaitUntil { exported.isCompleted }
        assertNull(viewModel.state.error)
        val gpx = viewModel.state.data!!.accountAction as AccountAction.TrainingRunSessionGpx
        // Shared through the app's file provider, named after the run.
        assertEquals("${context.packageName}.fileprovider", gpx.gpxUri.authority)
        val text = java.io.File(context.cacheDir, gpx.gpxUri.lastPathSegment!!).readText()
        assertEquals("MorningRun.gpx", gpx.gpxUri.lastPathSegment)
        assertTrue(text, text.contains("<gpx"))

        // Deleting the run empties the history; deleting it again is refused and leaves the tab as it was.
        val deleted = viewModel.deleteTrainingRunSession(runId)
        fixture.awaitUntil { deleted.isCompleted }
        assertNull(viewModel.state.error)
        assertNull(viewModel.state.data!!.runHistory?.latestRun)
        val again = viewModel.deleteTrainingRunSession(runId)
        fixture.awaitUntil { again.isCompleted }
        assertNotNull(viewModel.state.error)
        assertNotNull(viewModel.state.data)
    }

    @Test
    fun aNameRefusedWhileAnotherSaveReloadsTheHistoryStaysShown() = runOnMain<Unit> {
        val reload = CompletableDeferred<Unit>()
        var held = false
        var named = 0
        val viewModel = accountTab { runs ->
            object : RunSessionRepository by runs {
                override suspend fun getRunHistoryData() = runs.also { if (held) reload.await() }.getRunHistoryData()
                override suspend fun saveTrainingRunSessionName(sessionId: String, name: String?) =
                    try { runs.saveTrainingRunSessionName(sessionId, name) } finally { named++ }
            }
        }
        val runId = runSessions.createTrainingRunSession()!!.runId
        held = true
        // The first save reloads the history under the state's lock; the second names a run the server doesn't know.
        val saved = viewModel.saveTrainingRunSession(runId, "Morning run")
        fixture.awaitUntil { viewModel.state.mutex.isLocked }
        val refused = viewModel.saveTrainingRunSession("no-such-run", "Evening run")
        fixture.awaitUntil { named == 2 }
        reload.complete(Unit)
        fixture.awaitUntil { saved.isCompleted && refused.isCompleted }
        assertEquals(SaveTrainingRunNameError, viewModel.state.error)
    }

    @Test
    fun connectsAndDisconnectsThePartnerAccount() = runOnMain<Unit> {
        val viewModel = accountTab()
        val asked = viewModel.getRuntasticConnectionUrl()
        fixture.awaitUntil { asked.isCompleted }
        val ready = viewModel.state.data!!.accountAction as AccountAction.RuntasticUrlReady
        assertTrue(ready.url, ready.url.startsWith(fixture.backend.url + "partners/runtastic/authorize"))

        // The partner's page (in the browser) answers the app link, which the account tab hands to the view model.
        val page = org.json.JSONObject(fixture.get(ready.url.removePrefix(fixture.backend.url)))
        val appLink = android.net.Uri.parse(page.getString("appLink"))
        val connected = viewModel.connectWithRuntastic(appLink.getQueryParameter("code")!!, appLink.getQueryParameter("state")!!)
        fixture.awaitUntil { connected.isCompleted && viewModel.state.data!!.settingConfig.userInfo?.partners?.runtastic?.connected == true }

        val disconnected = viewModel.disconnectFromRuntastic()
        fixture.awaitUntil { disconnected.isCompleted && viewModel.state.data!!.settingConfig.userInfo?.partners?.runtastic?.connected == false }
        assertNull(viewModel.state.error)
    }

    @Test
    @Config(application = WflApp::class)
    fun theLatestRunCardOpensItsOwnRun() {
        val backend = fixture.backend
        val token = signUpAtStandIn(backend, "Rita")
        // Two training runs, saved with their names, neither with a distance or a time.
        val names = listOf("Morning run", "Evening run")
        for (name in names) {
            val runId = Regex("\"runId\":\"([^\"]+)\"").find(callStandIn(backend, "POST", "app/v2/users/me/runs", "{}", token))!!.groupValues[1]
            callStandIn(backend, "PATCH", "app/v2/runs/$runId", """{"title":"$name"}""", token)
        }
        val screen = openAccountTab(backend, "Rita").also { main = it }.get()
        val cardName = { nodes(screen).lastOrNull { it.text() in names } }
        awaitShown(screen, "the latest run") { cardName() != null }
        val latest = cardName()!!
        // The card shows the run saved last.
        assertEquals(names.last(), latest.text())
        // The other run's row below names it; no stat shows a missing value as "null".
        assertTrue(texts(screen).toString(), texts(screen).any { it.startsWith(names.single { name -> name != latest.text() }, ignoreCase = true) })
        assertTrue(texts(screen).toString(), texts(screen).none { it.contains("null") })

        // A tap where the card shows its name reaches what lies on top there.
        val at = latest.boundsInRoot.center
        val tapped = { nodes(screen).lastOrNull { SemanticsActions.OnClick in it.config && it.boundsInRoot.contains(at) } }
        awaitShown(screen, "the card under its name") { tapped() != null }
        click(tapped()!!)
        awaitShown(screen, "the run's detail") { nodes(screen).any { SemanticsProperties.EditableText in it.config } }
        assertEquals(latest.text(), nodes(screen).first { SemanticsProperties.EditableText in it.config }.config[SemanticsProperties.EditableText].text)

        // Capture the moment: the camera closed as usual or without lens consent asks for no camera permission; denied, it does.
        val asksPermission = { texts(screen).any { it.contains(context.getString(R.string.consent_camera_access_title), true) } }
        for (code in listOf(Activity.RESULT_CANCELED, -102, -101)) {
            tap(screen, context.getString(R.string.capture_the_moment_button))
            // The button acts once its taps settle; the camera then starts for a result.
            var camera: android.content.Intent? = null
            awaitShown(screen, "the camera") {
                camera = shadowOf(screen).nextStartedActivityForResult?.intent?.takeIf { it.component?.className == CameraKitActivity::class.java.name }
                camera != null
            }
            shadowOf(screen).receiveResult(camera, code, null)
            var rounds = 0
            awaitShown(screen, "the result handled") { ++rounds > 20 || asksPermission() }
            assertEquals("result $code", code == -101, asksPermission())
        }
    }
}
