package com.rendaro.wingsforlifeworldrun.view.ui.running

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.os.SystemClock
import com.jakewharton.processphoenix.ProcessPhoenix
import com.rendaro.wingsforlifeworldrun.model.race.RunStartMode
import com.rendaro.wingsforlifeworldrun.view.ui.activity.running.RunningActivity
import android.provider.Settings
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.lifecycle.ViewModelProvider
import androidx.work.Data
import androidx.work.testing.TestListenableWorkerBuilder
import backend.Backend
import com.rendaro.wingsforlifeworldrun.R
import com.rendaro.wingsforlifeworldrun.WflApp
import com.rendaro.wingsforlifeworldrun.domain.util.formatDurationOrPlaceholder
import com.rendaro.wingsforlifeworldrun.domain.model.EndRunReason
import com.rendaro.wingsforlifeworldrun.domain.model.PersistableRunningState
import com.rendaro.wingsforlifeworldrun.domain.worker.pubsub.RunEventWorker
import com.rendaro.wingsforlifeworldrun.AppStartTest
import com.rendaro.wingsforlifeworldrun.service.pubsub.LocalBroker
import com.rendaro.wingsforlifeworldrun.service.running.ForegroundRunningService
import com.rendaro.wingsforlifeworldrun.view.ui.activity.main.MainActivity
import com.rendaro.wingsforlifeworldrun.view.ui.run.RunViewModel
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.ConscryptMode
import testsupport.composeRoots
import testsupport.nodes
import testsupport.pumpUntil
import testsupport.restartComposeMainDispatcher
import testsupport.runOnMain
import testsupport.texts
import testsupport.windows

/**
 * A training run from the program's start: a signed-in runner starts a training run from the run tab's view model,
 * the running service counts it down and tracks the locations fed to the location manager, the running screen shows
 * the distance, pace and catcher car computed from them, the run's events and positions reach the pub/sub broker that
 * the coordinator configuration names (and a trigger sent there reaches the app), and the ended run is shown on the
 * post-run screen.
 */
@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class TrainingRunTest {

    private val backend = Backend.start()
    private val broker = LocalBroker().also { it.publish(backend) }

    /** What the test started (activities, the service), ended after it with their compositions and view models. */
    private val started = mutableListOf<() -> Unit>()

    @After
    fun stop() {
        started.asReversed().forEach { runCatching(it) }
        // The next test's app starts without this run.
        val app = RuntimeEnvironment.getApplication() as WflApp
        runOnMain { app.runningStateRepository.clear() }
        broker.close()
        backend.stop()
    }

    private val shown = { "broker got ${broker.received}; requests: ${backend.requests}" }

    /**
     * Runs the app's run-event work (the worker its factory makes) until [done] holds, each run publishing the oldest
     * unsent event, as the work manager runs it once its delay has passed and the network is there.
     */
    private fun runEventWork(app: WflApp, runs: Int = 10, done: () -> Boolean) {
        val input = Data.Builder().putString("EXCLUSIVE_WORK_NAME_INPUT_DATA_KEY", "RUN_EVENT_PERIODIC_PUBLISHING_WORK").build()
        repeat(runs) {
            if (done()) return
            val work = TestListenableWorkerBuilder<RunEventWorker>(app).setWorkerFactory(app.workerFactory).setInputData(input)
                .build().startWork()
            pumpUntil("the run-event work", shown = shown) { work.isDone }
        }
        pumpUntil("the events at the broker", 5, shown, done)
    }

    /** The run's events go to the event topic with the event's type in place of its ":event". */
    private fun published(type: String) = broker.received.any { (topic, _) -> topic.endsWith("/$type") }

    @OptIn(ExperimentalComposeUiApi::class)
    @Test
    fun aTrainingRunIsTrackedShownSentAndEndedOnThePostRunScreen() {
        val app = RuntimeEnvironment.getApplication() as WflApp
        restartComposeMainDispatcher()
        val signUp = Request.Builder().url(backend.url + "app/v2/users").post(
            """{"email":"rita@example.org","password":"secret-pass","firstname":"Rita","lastname":"Runner","countryIso2":"AT"}"""
                .toRequestBody("application/json".toMediaType())).build()
        OkHttpClient().newCall(signUp).execute().close()
        val login = AppStartTest.startAtLanding(backend)
        AppStartTest.logIn(login, "rita@example.org")
        // Settings a device always has; the run's events read them.
        Settings.Global.putInt(app.contentResolver, Settings.Global.AUTO_TIME, 1)
        Settings.Global.putInt(app.contentResolver, Settings.Global.AUTO_TIME_ZONE, 1)
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val opener = Robolectric.buildActivity(Activity::class.java).setup().get()
        MainActivity.start(opener, null)
        val main = Robolectric.buildActivity(MainActivity::class.java, shadowOf(opener).nextStartedActivity).setup()
            .also { started += { it.pause().stop().destroy() } }.get()

        // The run tab's start: the view model counts a training run down, the running service runs the countdown.
        val tab = ViewModelProvider(main)[RunViewModel::class.java]
        pumpUntil("the run tab", shown = shown) { tab.state.data != null }
        // The catcher car starts five minutes after the runner.
        tab.setCarTimerIndex(1)
        pumpUntil("the car's timer", shown = shown) { tab.state.data?.carTimerIndex == 1 }
        tab.startTrainingRun()
        Robolectric.buildService(ForegroundRunningService::class.java, Intent(app, ForegroundRunningService::class.java))
            .create().startCommand(0, 1).also { started += { it.destroy() } }
        pumpUntil("the started run", shown = shown) { app.runningStateRepository.observeRunningState().value is PersistableRunningState.Started }
        runEventWork(app) { published("hello") && published("start") }
        // The client listens to the run's topics: an audio trigger sent there goes to the audio service.
        val run = broker.received.first().first.substringBeforeLast('/')
        broker.send("$run/ax-trigger", """[{"type":"ax-trigger","data":{"triggerType":"remote","trigger":"cheer","priority":1,"ttl":60,"files":[]}}]""")
        pumpUntil("the audio trigger", shown = shown) { shadowOf(app).broadcastIntents.any { it.getStringExtra("IOT_AX_TRIGGER_DATA")?.contains("cheer") == true } }

        // The running screen, as the run tab opens it; the runner goes north, 4 m a second.
        RunningActivity.start(main, RunStartMode.InProgress)
        val running = Robolectric.buildActivity(RunningActivity::class.java, shadowOf(main).nextStartedActivity).setup()
            .also { started += { it.pause().stop().destroy() } }.get()
        val screen = ViewModelProvider(running)[RunningViewModel::class.java]
        val locations = shadowOf(app.getSystemService(LocationManager::class.java))
        repeat(25) { step ->
            locations.simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
                latitude = 48.2 + step * 4 / 111_195.0
                longitude = 16.37
                accuracy = 1f
                speed = 4f
                time = System.currentTimeMillis()
                elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
            })
            val end = System.currentTimeMillis() + 1000
            pumpUntil("a second", shown = shown) { System.currentTimeMillis() >= end }
        }
        pumpUntil("the pace", shown = shown) { screen.state.data?.rollingPace != null }

        // About 96 m (0.06 mi under the US locale), each 50 m split at 0.25 s a meter, the car (starting in five
        // minutes) still at the start; the statistics page shows them. The positions reach the broker.
        val data = screen.state.data!!
        assertEquals("0.06", data.runningDistance)
        assertEquals(0.25, data.rollingPace!!, 0.03)
        assertEquals(data.runningDistance, data.carRemainingDistance)
        assertTrue(data.carCountdown, data.carCountdown!!.startsWith("04:"))
        val statistics = listOf("0.06", data.rollingPace!!.formatDurationOrPlaceholder(false, "-"))
        pumpUntil("the statistics $statistics", shown = shown) { texts(running).containsAll(statistics) }
        // A swipe to the map page: the map shows the runner at the last location (laid out here, as nothing draws).
        assertTrue("${data.latLng}", data.latLng.latitude > 48.2 + 50 / 111_195.0)
        nodes(running).first { SemanticsActions.ScrollToIndex in it.config }.config[SemanticsActions.ScrollToIndex].action!!.invoke(1)
        val runner = "Marker ${data.latLng.latitude},${data.latLng.longitude}"
        pumpUntil("the runner on the map", shown = { nodes(running).mapNotNull { it.config.getOrNull(SemanticsProperties.TestTag) }.toList() }) {
            windows(running).flatMap(::composeRoots).forEach { it.measureAndLayoutForTest() }
            nodes(running).any { it.config.getOrNull(SemanticsProperties.TestTag) == runner }
        }
        // The positions, at least 5 m and a second apart, are sent together.
        runEventWork(app) { published("positions") }
        val points = broker.received.filter { it.first.endsWith("/positions") }.sumOf { Regex("\"id\":").findAll(it.second).count() }
        assertTrue("$points", points >= 10)

        // The runner ends the run (the stop confirmation's end): the post-run screen shows it, its stop is sent.
        screen.endRun(EndRunReason.UserEnded)
        pumpUntil("the post-run screen", shown = shown) { texts(running).contains(app.getString(R.string.race_day_results_description)) }
        runEventWork(app, runs = 40) { published("stop") }
        // No crash on the way: the crash handler restarts the process (starts ProcessPhoenix) on one during a run.
        assertTrue(generateSequence { shadowOf(app).nextStartedActivity }.none { it.component?.className == ProcessPhoenix::class.java.name })
    }
}
