package com.rendaro.wingsforlifeworldrun.domain.repository.impl

import android.app.Application
import app.repository.RunEventQueueRepository
import app.repository.LocalRunRepository
import com.rendaro.wingsforlifeworldrun.domain.datasource.datastore.DebugHelperPreferences
import com.rendaro.wingsforlifeworldrun.domain.datasource.datastore.RunConfigPreferences
import com.rendaro.wingsforlifeworldrun.domain.model.EndRunReason
import com.rendaro.wingsforlifeworldrun.domain.model.PersistableRunningState
import com.rendaro.wingsforlifeworldrun.domain.model.RunningState
import com.rendaro.wingsforlifeworldrun.view.ui.run.RunnerBackendFixture
import java.lang.reflect.Proxy
import java.util.Collections
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode

/**
 * A training run through the running state machine: the countdown, the start, the end by the catcher car,
 * each persisted and sent to the run's pub/sub queue; an end asked for during the countdown is refused,
 * and a new repository (the app started again) carries on from the persisted end until the run is reset.
 * A run set back to ready during its countdown does not start.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class RunningStateRepositoryTest {

    private val runner = RunnerBackendFixture()
    private val repositories = mutableListOf<RunningStateRepositoryImpl>()
    private val queued: MutableList<String> = Collections.synchronizedList(mutableListOf())

    @After
    fun stop() {
        repositories.forEach { it.queueScope.scope.cancel() }
        runner.close()
    }

    private fun repository() = with(runner) {
        // The pub/sub queue records what the run sends; the run's local record is a training run.
        val queue = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(RunEventQueueRepository::class.java)) { _, method, _ ->
            queued += method.name
            null
        } as RunEventQueueRepository
        val runs = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(LocalRunRepository::class.java)) { _, method, _ ->
            if (method.name == "isCurrentRunTraining") true else null
        } as LocalRunRepository
        RunningStateRepositoryImpl(
            context, appPreferences, userPreferences, DebugHelperPreferences(context), unused(), raceTime, unused(), queue,
            unused(), unused(), unused(), unused(), RunConfigPreferences(context), runs, runningStatePreferences, appScope,
            clock, CarDataRepositoryImpl(context, raceTime, appScope, userPreferences), unused(),
        ).also { repositories += it }
    }

    @Test
    fun trainingRunCountsDownStartsAndEndsPersistingEachStep() = runBlocking<Unit> {
        val running = repository()
        running.startRun(isTraining = true)
        runner.awaitUntil { running.observeRunningState().value is RunningState.Countdown }
        assertEquals(5, (running.observeRunningState().value as RunningState.Countdown).targetTime)

        // Ending is not one of the countdown's transitions.
        running.endRun(EndRunReason.UserEnded)
        running.startCountdown()
        runner.awaitUntil { running.observeRunningState().value is PersistableRunningState.Started }
        assertTrue(runner.runningStatePreferences.getRunningStateFlow().first() is PersistableRunningState.Started)

        running.endRun(EndRunReason.CaughtByCar)
        val ended = PersistableRunningState.Ended(EndRunReason.CaughtByCar)
        runner.awaitUntil { running.observeRunningState().value == ended }
        assertEquals(ended, runner.runningStatePreferences.getRunningStateFlow().first())
        assertEquals(listOf("queueHello", "queueStart", "queueStop"), queued.toList())

        val restarted = repository()
        runner.awaitUntil { restarted.observeRunningState().value == ended }
        restarted.setRunReady()
        runner.awaitUntil { restarted.observeRunningState().value == RunningState.Ready }
        runner.awaitUntil { runBlocking { runner.runningStatePreferences.getRunningStateFlow().first() } == null }
        // A resumed end is not sent again.
        assertEquals(listOf("queueHello", "queueStart", "queueStop"), queued.toList())
    }

    @Test
    fun runSetBackToReadyDuringTheCountdownDoesNotStart() = runBlocking<Unit> {
        val running = repository()
        running.startRun(isTraining = true)
        runner.awaitUntil { running.observeRunningState().value is RunningState.Countdown }
        val countdown = launch { running.startCountdown() }
        running.observeCountdown().first { it > 0 }
        running.setRunReady()
        countdown.join()
        // The run's queue publishes a state after its work: time for a start, were one sent.
        delay(1000)
        assertEquals(RunningState.Ready, running.observeRunningState().value)
        assertTrue(queued.none { it == "queueStart" })
    }
}
