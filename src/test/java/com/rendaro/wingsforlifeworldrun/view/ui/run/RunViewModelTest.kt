/*
 * Tests the run tab view model for the signed-in runner of RunnerBackendFixture, with a run
 * session repository built from the fixture's stores and unused proxies for collaborators the tab
 * does not reach. The first test checks the freshly loaded tab and that the car timer index and
 * onboarding run flag come back through state. The second holds the race time back while the
 * running state turns to InProgress and checks that the loaded tab still shows it.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.run

import android.app.Application
import app.repository.MapDefaults
import app.repository.RaceTimeRepository
import app.repository.RunningStateRepositoryStub
import com.rendaro.wingsforlifeworldrun.domain.datasource.api.TrainingRunApi
import com.rendaro.wingsforlifeworldrun.domain.datasource.datastore.RunConfigPreferences
import com.rendaro.wingsforlifeworldrun.domain.model.RunningState
import com.rendaro.wingsforlifeworldrun.domain.repository.impl.RunSessionRepositoryImpl
import com.rendaro.wingsforlifeworldrun.model.race.RunStartMode
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode
import org.robolectric.shadows.ShadowLooper

/**
 * The run tab of a signed-in runner: its view model loads the tab from the run configuration, the race
 * time and the stored settings, and follows the catcher car delay and the onboarding run flag the runner
 * sets.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class RunViewModelTest {

    /**
     * JUnit makes a new test class instance for each test, so each test gets a new fixture with
     * cleared stores and a freshly registered runner.
     */
    private val runner = RunnerBackendFixture()

    @After
    fun stop() = runner.close()

    @Test
    fun loadsTheTabAndFollowsTheCatcherCarDelayAndOnboardingRun() {
        val sessions = with(runner) {
            RunSessionRepositoryImpl(context.packageName, appPreferences, userPreferences, RunConfigPreferences(context),
                unused(), accounts, raceTime, unused(), runningStatePreferences, context,
                authenticated.create(TrainingRunApi::class.java), unused(), unused())
        }
        // No cached position (the location source answers nothing): the tab starts at the default place.
        val viewModel = runner.viewModel {
            RunViewModel(sessions, runner.accounts, runner.raceTime, runner.unused(), runner.analytics,
                RunningStateRepositoryStub(), runner.audio, runner.unused())
        }
        runner.awaitUntil { viewModel.state.data != null }
        val tab = viewModel.state.data!!
        assertEquals(MapDefaults.DEFAULT_LOCATION, tab.myLocation.latLng)
        assertTrue(tab.myLocation.shouldCenterCamera)
        assertEquals(RunStartMode.NotStarted, tab.runStartMode)
        assertEquals(0, tab.carTimerIndex)
        assertFalse(tab.config.onboardingRunShown)

        viewModel.setCarTimerIndex(3)
        viewModel.setOnboardingRunShown()
        runner.awaitUntil { viewModel.state.data!!.carTimerIndex == 3 && viewModel.state.data!!.config.onboardingRunShown }
        // Neither change turns the countdown on.
        assertFalse(viewModel.state.data!!.shouldShowCountdown)
    }

    @Test
    fun aRunStartedWhileTheTabLoadsIsShown() {
        val sessions = with(runner) {
            RunSessionRepositoryImpl(context.packageName, appPreferences, userPreferences, RunConfigPreferences(context),
                unused(), accounts, raceTime, unused(), runningStatePreferences, context,
                authenticated.create(TrainingRunApi::class.java), unused(), unused())
        }
        // The race time's state comes late, after the tab has read the running state.
        val raceTimeReady = CompletableDeferred<Unit>()
        val raceTimeAsked = AtomicInteger()
        // Delegation keeps the fixture race time's other members and replaces only
        // stateByTimeToRace with a cold flow that counts each collection and suspends until
        // raceTimeReady completes.
        val raceTime = object : RaceTimeRepository by runner.raceTime {
            override val stateByTimeToRace = flow {
                raceTimeAsked.incrementAndGet()
                raceTimeReady.await()
                emitAll(runner.raceTime.stateByTimeToRace)
            }
        }
        // Starts at Ready, so a collector reading it before the change sees Ready.
        val runningState = MutableStateFlow<RunningState>(RunningState.Ready)
        val running = object : RunningStateRepositoryStub() {
            override fun observeRunningState() = runningState
        }
        val viewModel = runner.viewModel {
            RunViewModel(sessions, runner.accounts, raceTime, runner.unused(), runner.analytics, running, runner.audio,
                runner.unused())
        }
        // The tab's load and its race time follower both wait for the race time; meanwhile the run starts.
        runner.awaitUntil { raceTimeAsked.get() == 2 }
        // A count of two means both collections are suspended, so InProgress is set while neither
        // has the race time; idling the main looper lets collectors of the running state run
        // before the race time is released.
        runningState.value = RunningState.InProgress
        ShadowLooper.idleMainLooper()
        raceTimeReady.complete(Unit)
        runner.awaitUntil { viewModel.state.data != null }
        ShadowLooper.idleMainLooper()
        // The loaded tab must carry the state set while it waited, not a Ready read before the
        // change.
        assertSame(RunningState.InProgress, viewModel.state.data!!.runningState)
    }
}
