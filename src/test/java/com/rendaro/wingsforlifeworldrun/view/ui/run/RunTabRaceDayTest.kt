package com.rendaro.wingsforlifeworldrun.view.ui.run

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.provider.Settings
import androidx.appcompat.app.AlertDialog
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.semantics.SemanticsActions
import androidx.lifecycle.ViewModelProvider
import backend.Backend
import com.rendaro.wingsforlifeworldrun.AppStartTest
import com.rendaro.wingsforlifeworldrun.R
import com.rendaro.wingsforlifeworldrun.WflApp
import com.rendaro.wingsforlifeworldrun.domain.model.EndRunReason
import com.rendaro.wingsforlifeworldrun.domain.model.PersistableRunningState
import com.rendaro.wingsforlifeworldrun.domain.model.RunningState
import com.rendaro.wingsforlifeworldrun.service.running.ForegroundRunningService
import com.rendaro.wingsforlifeworldrun.view.ui.activity.login.LoginActivity
import com.rendaro.wingsforlifeworldrun.view.ui.activity.main.MainActivity
import com.rendaro.wingsforlifeworldrun.view.ui.activity.main.MainViewModel
import com.rendaro.wingsforlifeworldrun.view.ui.activity.running.RunningActivity
import com.rendaro.wingsforlifeworldrun.view.ui.activity.running.RunningIntentExtras
import com.rendaro.wingsforlifeworldrun.view.ui.running.RunningViewModel
import com.rendaro.wingsforlifeworldrun.view.ui.video.VideoPlayerActivity
import java.time.ZoneOffset
import java.time.ZonedDateTime
import kotlin.math.abs
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog
import testsupport.clickText
import testsupport.composeRoots
import testsupport.nodes
import testsupport.pumpUntil
import testsupport.restartComposeMainDispatcher
import testsupport.runOnMain
import testsupport.text
import testsupport.texts
import testsupport.windows

/**
 * Race day from the program's start: a runner registered for the race picks on the run tab when the catcher
 * car starts; on race day the main screen starts the running service and, ten seconds before the start, counts the
 * race down on the running screen, where the car starts as picked; opening the app again with the car out, the run tab
 * thanks her, its video opens the race's live coverage, and her answer to the rate-app question is kept.
 */
@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
@Config(qualifiers = "w400dp-h2000dp")
class RunTabRaceDayTest {

    private val backend = Backend.start()
    private val app = RuntimeEnvironment.getApplication() as WflApp

    /** What the test started (activities, the service), ended after it. */
    private val started = mutableListOf<() -> Unit>()

    @After
    fun stop() {
        started.asReversed().forEach { runCatching(it) }
        runOnMain { app.runningStateRepository.clear() }
        backend.stop()
    }

    private fun post(path: String, json: String) = OkHttpClient().newCall(Request.Builder().url(backend.url + path)
        .post(json.toRequestBody("application/json".toMediaType())).build()).execute().use { it.body!!.string() }

    /** The screen the app started next (the system's record of started activities). */
    private fun nextStarted(what: String): Intent {
        var next: Intent? = null
        pumpUntil(what) { next = shadowOf(app).nextStartedActivity; next != null }
        return next!!
    }

    /**
     * Whether [text] is shown laid out (a tap before the first layout finds no page or item to go to). The screen is
     * measured and laid out first, as a UI test does: under Robolectric nothing draws, and Compose lays out some
     * changed nodes only as it draws.
     */
    @OptIn(ExperimentalComposeUiApi::class)
    private fun laidOut(activity: Activity, text: String): Boolean {
        windows(activity).flatMap { composeRoots(it) }.forEach { it.measureAndLayoutForTest() }
        return nodes(activity).any { it.text() == text && it.size.width > 0 }
    }

    private fun <T : Activity> open(type: Class<T>, intent: Intent): ActivityController<T> =
        Robolectric.buildActivity(type, intent).setup().also { started += { it.pause().stop().destroy() } }

    @Test
    fun aRegisteredRunnerPicksTheCarRacesAndIsThanked() {
        // Shortly before the start (the race period the main screen starts the running service in), before the countdown.
        backend.raceStart = ZonedDateTime.now(ZoneOffset.UTC).plusMinutes(45).withNano(0)
        post("app/v2/users", """{"email":"rita@example.org","password":"secret-pass","firstname":"Rita","lastname":"Runner","countryIso2":"AT"}""")
        val token = Regex("\"accessToken\":\"([^\"]+)\"").find(post("auth/v1/token", """{"email":"rita@example.org","password":"secret-pass"}"""))!!.groupValues[1]
        OkHttpClient().newCall(Request.Builder().url(backend.url + "events/app-run/register?accessToken=$token").build()).execute().close()

        // Settings a device always has; the run's events read them.
        Settings.Global.putInt(app.contentResolver, Settings.Global.AUTO_TIME, 1)
        Settings.Global.putInt(app.contentResolver, Settings.Global.AUTO_TIME_ZONE, 1)
        restartComposeMainDispatcher()
        val login = AppStartTest.startAtLanding(backend)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        AppStartTest.logIn(login, "rita@example.org")
        // The run tab's onboarding animations loop forever: frames come as the test's clock goes on.
        ShadowChoreographer.setPaused(true)
        val mainScreen = open(MainActivity::class.java, nextStarted("the main screen"))
        val main = mainScreen.get()
        // A registered runner who has not run: the main screen starts the running service, which the system runs.
        pumpUntil("the running service", shown = { ViewModelProvider(main)[MainViewModel::class.java].state }) { shadowOf(app).nextStartedService?.component?.className == ForegroundRunningService::class.java.name }
        Robolectric.buildService(ForegroundRunningService::class.java, Intent(app, ForegroundRunningService::class.java))
            .create().startCommand(0, 1).also { started += { it.destroy() } }

        // The run tab from the bottom bar: its onboarding, then the catcher car's start, ten minutes after hers.
        clickText(main, main.getString(R.string.tab_icons__run))
        val next = main.getString(R.string.training_run_onboarding__next)
        for ((page, button) in listOf(R.string.training_run_onboarding_welcome_title to next,
            R.string.training_run_onboarding__the_race_format to next, R.string.training_run_onboarding__the_catcher_car to next,
            R.string.training_run_onboarding_train_title to main.getString(R.string.training_run_onboarding__done))) {
            pumpUntil("the onboarding page", shown = { texts(main) }) { main.getString(page) in texts(main) && laidOut(main, button) }
            clickText(main, button)
        }
        val tab = ViewModelProvider(main)[RunViewModel::class.java]
        pumpUntil("the car's timer", shown = { texts(main) }) { laidOut(main, "10 min") }
        clickText(main, "10 min")
        pumpUntil("the picked start", shown = { tab.state.data?.carTimerIndex }) { tab.state.data?.carTimerIndex == 2 }

        // Race day: she closes the app and opens it again a little before the start.
        mainScreen.pause().stop().destroy()
        backend.raceStart = ZonedDateTime.now(ZoneOffset.UTC).plusSeconds(25).withNano(0)
        open(LoginActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
        val raceDay = open(MainActivity::class.java, nextStarted("the main screen on race day"))
        val toRunning = nextStarted("the running screen")
        assertTrue(raceDay.get().isFinishing)
        raceDay.pause().stop().destroy()
        assertEquals(RunningActivity::class.java.name, toRunning.component?.className)
        assertEquals("InProgress", toRunning.getStringExtra(RunningIntentExtras.RUN_START_MODE_EXTRA))
        val running = open(RunningActivity::class.java, toRunning).get()
        val screen = ViewModelProvider(running)[RunningViewModel::class.java]
        pumpUntil("the race's countdown") { app.runningStateRepository.observeRunningState().value is RunningState.Countdown }
        pumpUntil("the race's start") { app.runningStateRepository.observeRunningState().value is PersistableRunningState.Started }
        pumpUntil("the car's countdown") { screen.state.data?.carCountdown != null }
        // The car starts ten minutes after her, as she picked.
        val car = screen.state.data!!.carCountdown!!
        assertTrue(car, car == "10:00" || car.startsWith("09:"))

        // She ends her race and goes on from the post-run screen.
        screen.endRun(EndRunReason.UserEnded)
        val continueLabel = running.getString(R.string.login_email_placeholder__button_label)
        pumpUntil("the post-run screen", shown = { texts(running) }) { texts(running).any { it.equals(continueLabel, ignoreCase = true) } }
        clickText(running, continueLabel)
        nextStarted("the main screen after the race")
        pumpUntil("the dismissed run") { app.runningStateRepository.observeRunningState().value == RunningState.Ready }

        // She opens the app again with the catcher car out: the run tab thanks her, its video is the race's coverage.
        backend.raceStart = ZonedDateTime.now(ZoneOffset.UTC).minusHours(2).withNano(0)
        open(LoginActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
        val thanks = open(MainActivity::class.java, nextStarted("the main screen after the car's start")).get()
        val runTab = thanks.getString(R.string.tab_icons__run)
        pumpUntil("the bottom bar", shown = { texts(thanks) }) { texts(thanks).any { it.equals(runTab, ignoreCase = true) } }
        clickText(thanks, runTab)
        val coverage = thanks.getString(R.string.subtitle_global_coverage)
        pumpUntil("the thank-you", shown = { texts(thanks) }) { texts(thanks).any { coverage in it } }
        nodes(thanks).first { coverage in it.text() && SemanticsActions.OnClick in it.config }
            .config[SemanticsActions.OnClick].action!!.invoke()
        val video = nextStarted("the video")
        assertEquals(VideoPlayerActivity::class.java.name, video.component?.className)
        assertEquals(backend.url + "videos/live.m3u8", video.getStringExtra("VideoUrlExtra"))

        // The rate-app question: thumbs down (the first of the two buttons after it) is kept.
        val rateApp = thanks.getString(R.string.race_day_end_run_clicked_continue__rate_app)
        pumpUntil("the rate-app question", shown = { texts(thanks) }) { laidOut(thanks, rateApp) }
        val question = nodes(thanks).first { it.text() == rateApp }
        nodes(thanks).filter {
            SemanticsActions.OnClick in it.config && it.boundsInRoot.left >= question.boundsInRoot.right &&
                abs(it.boundsInRoot.center.y - question.boundsInRoot.center.y) < 40f
        }
            .minBy { it.boundsInRoot.left }.config[SemanticsActions.OnClick].action!!.invoke()
        val model = ViewModelProvider(thanks)[RunViewModel::class.java]
        pumpUntil("the kept answer", shown = { texts(thanks) }) { model.state.data?.config?.rateAppEnabled == false }
        assertFalse(model.state.data!!.config.canRateApp)
    }
}
