package com.rendaro.wingsforlifeworldrun.view.ui.running

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.provider.Settings
import androidx.lifecycle.ViewModelProvider
import androidx.work.Data
import androidx.work.testing.TestListenableWorkerBuilder
import backend.Backend
import com.rendaro.wingsforlifeworldrun.WflApp
import com.rendaro.wingsforlifeworldrun.domain.model.PersistableRunningState
import com.rendaro.wingsforlifeworldrun.domain.worker.pubsub.RunEventWorker
import com.rendaro.wingsforlifeworldrun.AppStartTest
import com.rendaro.wingsforlifeworldrun.model.account.RegisterUserBody
import com.rendaro.wingsforlifeworldrun.service.pubsub.LocalBroker
import com.rendaro.wingsforlifeworldrun.service.running.ForegroundRunningService
import com.rendaro.wingsforlifeworldrun.view.ui.activity.main.MainActivity
import com.rendaro.wingsforlifeworldrun.view.ui.run.RunViewModel
import java.util.concurrent.TimeUnit
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.ConscryptMode
import org.robolectric.shadows.ShadowLooper
import testsupport.awaitMain
import testsupport.runOnMain

/**
 * Issue 14's run from the program's start: a signed-in runner starts a training run from the run tab's view model,
 * the running service counts it down and tracks it, and the run's events reach the pub/sub broker that the
 * coordinator configuration names.
 */
@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class TrainingRunTest {

    private val backend = Backend.start()
    private val broker = LocalBroker().also { it.publish(backend) }

    @After
    fun stop() {
        // The next test's app starts without this run.
        runOnMain { (RuntimeEnvironment.getApplication() as WflApp).runningStateRepository.clear() }
        broker.close()
        backend.stop()
    }

    private fun pumpUntil(what: String, seconds: Long = 30, done: () -> Boolean) {
        val end = System.currentTimeMillis() + seconds * 1000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out waiting for $what; broker got ${broker.received}; requests: ${backend.requests}" }
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS)
            Thread.sleep(5)
        }
    }

    /**
     * Runs the app's run-event work (the worker its factory makes) until [done] holds, each run publishing the oldest
     * unsent event, as the work manager runs it once its delay has passed and the network is there.
     */
    private fun runEventWork(app: WflApp, done: () -> Boolean) {
        val input = Data.Builder().putString("EXCLUSIVE_WORK_NAME_INPUT_DATA_KEY", "RUN_EVENT_PERIODIC_PUBLISHING_WORK").build()
        repeat(10) {
            if (done()) return
            val work = TestListenableWorkerBuilder<RunEventWorker>(app).setWorkerFactory(app.workerFactory).setInputData(input)
                .build().startWork()
            pumpUntil("the run-event work") { work.isDone }
        }
        pumpUntil("the events at the broker", 5, done = done)
    }

    /** The run's events go to the event topic with the event's type in place of its ":event". */
    private fun published(type: String) = broker.received.any { (topic, _) -> topic.endsWith("/$type") }

    @Test
    fun aStartedTrainingRunSendsItsEventsToTheBroker() {
        val app = RuntimeEnvironment.getApplication() as WflApp
        val signUp = Request.Builder().url(backend.url + "app/v2/users").post(
            """{"email":"rita@example.org","password":"secret-pass","firstname":"Rita","lastname":"Runner","countryIso2":"AT"}"""
                .toRequestBody("application/json".toMediaType())).build()
        OkHttpClient().newCall(signUp).execute().close()
        val login = AppStartTest.startAtLanding(backend)
        runOnMain {
            login.updateUserBody(RegisterUserBody(email = "rita@example.org", password = "secret-pass"))
            awaitMain { login.state.data?.registerUserBody?.password == "secret-pass" }
            login.login().join()
        }
        // Settings a device always has; the run's events read them.
        Settings.Global.putInt(app.contentResolver, Settings.Global.AUTO_TIME, 1)
        Settings.Global.putInt(app.contentResolver, Settings.Global.AUTO_TIME_ZONE, 1)
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val opener = Robolectric.buildActivity(Activity::class.java).setup().get()
        MainActivity.start(opener, null)
        val main = Robolectric.buildActivity(MainActivity::class.java, shadowOf(opener).nextStartedActivity).setup().get()

        // The run tab's start: the view model counts a training run down, the running service runs the countdown.
        val run = ViewModelProvider(main)[RunViewModel::class.java]
        pumpUntil("the run tab") { run.state.data != null }
        run.startTrainingRun()
        val service = Robolectric.buildService(ForegroundRunningService::class.java, Intent(app, ForegroundRunningService::class.java))
            .create().startCommand(0, 1)
        pumpUntil("the started run") { app.runningStateRepository.observeRunningState().value is PersistableRunningState.Started }
        runEventWork(app) { published("hello") && published("start") }
        service.destroy()
    }
}
