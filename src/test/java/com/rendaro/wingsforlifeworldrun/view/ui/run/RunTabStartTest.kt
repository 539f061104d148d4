package com.rendaro.wingsforlifeworldrun.view.ui.run

import android.app.Application
import app.repository.RunEventQueueRepository
import app.repository.SessionApi
import com.rendaro.wingsforlifeworldrun.domain.datasource.api.TrainingRunApi
import com.rendaro.wingsforlifeworldrun.domain.datasource.datastore.DebugHelperPreferences
import com.rendaro.wingsforlifeworldrun.domain.datasource.datastore.RunConfigPreferences
import com.rendaro.wingsforlifeworldrun.domain.model.RunningState
import com.rendaro.wingsforlifeworldrun.domain.repository.impl.CarDataRepositoryImpl
import com.rendaro.wingsforlifeworldrun.domain.repository.impl.RunSessionRepositoryImpl
import com.rendaro.wingsforlifeworldrun.domain.repository.impl.RunningStateRepositoryImpl
import com.rendaro.wingsforlifeworldrun.model.race.RunStartMode
import java.lang.reflect.Proxy
import java.util.Collections
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode
import org.robolectric.shadows.ShadowLooper

/**
 * The run tab's start button: the tab's view model counts a training run down in the running state, and once
 * the running service has run the countdown the tab shows the run as going on, its start sent to the run's
 * pub/sub queue.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class RunTabStartTest {

    private val runner = RunnerBackendFixture()
    private val queued: MutableList<String> = Collections.synchronizedList(mutableListOf())
    private lateinit var running: RunningStateRepositoryImpl

    @After
    fun stop() {
        running.queueScope.scope.cancel()
        runner.close()
    }

    @Test
    fun startingATrainingRunCountsDownThenRuns() = with(runner) {
        val queue = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(RunEventQueueRepository::class.java)) { _, method, _ ->
            queued += method.name
            null
        } as RunEventQueueRepository
        val runs = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(SessionApi::class.java)) { _, method, _ ->
            if (method.name == "isCurrentRunTraining") true else null
        } as SessionApi
        running = RunningStateRepositoryImpl(
            context, appPreferences, userPreferences, DebugHelperPreferences(context), unused(), raceTime, unused(), queue,
            unused(), unused(), unused(), unused(), RunConfigPreferences(context), runs, runningStatePreferences, appScope,
            clock, CarDataRepositoryImpl(context, raceTime, appScope, userPreferences), unused(),
        )
        val sessions = RunSessionRepositoryImpl(context.packageName, appPreferences, userPreferences, RunConfigPreferences(context),
            unused(), accounts, raceTime, unused(), runningStatePreferences, context,
            authenticated.create(TrainingRunApi::class.java), unused(), unused())
        val viewModel = viewModel {
            RunViewModel(sessions, accounts, raceTime, unused(), analytics, running, audio, unused())
        }
        awaitUntil { viewModel.state.data != null }
        assertEquals(RunStartMode.NotStarted, viewModel.state.data!!.runStartMode)

        viewModel.startTrainingRun()
        awaitUntil { viewModel.state.data!!.runningState is RunningState.Countdown }
        assertEquals(5, (viewModel.state.data!!.runningState as RunningState.Countdown).targetTime)

        // The running service runs the countdown of a counting-down run.
        val service = CoroutineScope(Dispatchers.Default)
        service.launch { running.startCountdown() }
        try {
            // Five seconds of countdown: waited for with room to spare on a loaded machine.
            val end = System.currentTimeMillis() + 30_000
            while (viewModel.state.data!!.runStartMode != RunStartMode.InProgress) {
                check(System.currentTimeMillis() < end) { "timed out" }
                ShadowLooper.idleMainLooper()
                Thread.sleep(10)
            }
        } finally {
            service.cancel()
        }
        assertEquals(listOf("queueHello", "queueStart"), queued.toList())
    }
}
