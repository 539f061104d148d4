/*
 * Two tests of AudioTriggerPlayer on RunnerBackendFixture. The first downloads a training audio
 * pack through AudioDownloadWorker, builds RunningStateRepositoryImpl from proxies and fixture
 * parts, and launches trigger scheduling. It then starts a training run and its countdown, and
 * waits until the player holds the "start.wav" clip from the local file. The second uses the
 * shadow AudioManager to refuse audio focus once and then grant it, while the same clip is added
 * twice. The runner, engine, scopes and log are kept in fields so that @After can cancel the
 * scopes, release the player and close the fixture.
 */
package com.rendaro.wingsforlifeworldrun.service.audio

import android.app.Application
import android.content.Context
import android.media.AudioManager
import androidx.work.WorkInfo
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import androidx.work.testing.WorkManagerTestInitHelper
import app.repository.AudioLoggingRepository
import app.repository.RunEventQueueRepository
import app.repository.LocalRunRepository
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.rendaro.wingsforlifeworldrun.domain.datasource.api.AudioDownloadApi
import com.rendaro.wingsforlifeworldrun.domain.datasource.datastore.DebugHelperPreferences
import com.rendaro.wingsforlifeworldrun.domain.datasource.datastore.RunConfigPreferences
import com.rendaro.wingsforlifeworldrun.domain.model.PersistableRunningState
import com.rendaro.wingsforlifeworldrun.domain.model.RunningState
import com.rendaro.wingsforlifeworldrun.domain.repository.impl.CarDataRepositoryImpl
import com.rendaro.wingsforlifeworldrun.domain.repository.impl.RunningStateRepositoryImpl
import com.rendaro.wingsforlifeworldrun.domain.worker.audio.AudioDownloadWorker
import com.rendaro.wingsforlifeworldrun.domain.worker.audio.WorkName
import com.rendaro.wingsforlifeworldrun.model.audio.AudioFile
import com.rendaro.wingsforlifeworldrun.model.audio.AudioTrigger
import com.rendaro.wingsforlifeworldrun.model.audio.FileInfo
import com.rendaro.wingsforlifeworldrun.view.ui.run.RunnerBackendFixture
import java.lang.reflect.Proxy
import java.util.Collections
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import testsupport.runOnMain

/**
 * The run audio of a training run: with the runner's training pack downloaded, a started run makes the engine
 * queue the pack's start trigger and play its clip from the downloaded file.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class AudioTriggerPlayerTest {

    private lateinit var runner: RunnerBackendFixture
    private var engine: AudioTriggerPlayer? = null
    private val scopes = mutableListOf<CoroutineScope>()
    /**
     * Synchronized because the logging proxy can add entries from whatever thread the engine calls
     * it on while the test reads the list.
     */
    private val logged: MutableList<String> = Collections.synchronizedList(mutableListOf())
    /**
     * Reads runner only when a worker is created, so the factory can be declared before the
     * fixture that takes it exists.
     */
    private val downloads = object : WorkerFactory() {
        override fun createWorker(appContext: Context, workerClassName: String, workerParameters: WorkerParameters) =
            AudioDownloadWorker(appContext, workerParameters, runner.userPreferences,
                runner.authenticated.create(AudioDownloadApi::class.java), runner.audio, FirebaseCrashlytics.getInstance())
    }

    @After
    fun stop() {
        scopes.forEach { it.cancel() }
        engine?.releasePlayer()
        runner.close()
    }

    /**
     * Runs the main looper until [done] holds, for at most 30 s (the countdown takes five); its clock moves on
     * with [step] ms a turn, for the main-thread work that waits (the run's clock ticks once a second).
     */
    private fun await(step: Long = 0, done: () -> Boolean) {
        // The deadline is measured in wall-clock time, separate from the main looper's clock.
        val end = System.currentTimeMillis() + 30_000
        while (!done()) {
            // Throws IllegalStateException with "timed out" once 30 s have passed.
            check(System.currentTimeMillis() < end) { "timed out" }
            // Advances the looper clock by step and runs the tasks that are now due; with step
            // 100, a one-second tick comes due every tenth turn.
            ShadowLooper.idleMainLooper(step, TimeUnit.MILLISECONDS)
            // The short sleep gives other threads time to progress between turns.
            Thread.sleep(10)
        }
    }

    @Test
    fun aStartedTrainingRunQueuesAndPlaysTheStartClip() = with(RunnerBackendFixture(downloads).also { runner = it }) {
        if (FirebaseApp.getApps(context).isEmpty()) {
            FirebaseApp.initializeApp(context, FirebaseOptions.Builder().setApplicationId("1:1:android:1")
                .setProjectId("wfl").setApiKey("key").build())
        }
        // The runner picks the training pack of their unit; its files download.
        runOnMain { audio.setAudioPack(audio.getAudioPackList().single { it.id == "preprun-mi" }) }
        // !! fails if no test WorkManager is initialised for this context.
        val driver = WorkManagerTestInitHelper.getTestDriver(context)!!
        // Queries again on each call, because each WorkInfo is a snapshot that does not update.
        val work = { workManager.getWorkInfosForUniqueWork(WorkName.PreRaceAudioDownloadWork.name).get() }
        await { work().isNotEmpty() }
        // The test driver runs the work only once both its constraints and its initial delay are
        // marked met.
        driver.setAllConstraintsMet(work().single().id)
        driver.setInitialDelayMet(work().single().id)
        // The pack has to be on disk before the run starts, so that the clip can play from the
        // local file.
        await { work().single().state == WorkInfo.State.SUCCEEDED }

        // Every queue call returns null and has no effect.
        val queue = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(RunEventQueueRepository::class.java)) { _, _, _ -> null }
            as RunEventQueueRepository
        // Reports the current run as a training run; every other method returns null.
        val runs = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(LocalRunRepository::class.java)) { _, method, _ ->
            if (method.name == "isCurrentRunTraining") true else null
        } as LocalRunRepository
        val carData = CarDataRepositoryImpl(context, raceTime, appScope, userPreferences)
        val running = RunningStateRepositoryImpl(
            context, appPreferences, userPreferences, DebugHelperPreferences(context), unused(), raceTime, unused(), queue,
            unused(), unused(), unused(), unused(), RunConfigPreferences(context), runs, runningStatePreferences, appScope,
            clock, carData, unused(),
        )
        // The running-state queue scope is added so that @After cancels it as well.
        scopes += running.queueScope.scope
        // Logs the method name followed by the file of each FileInfo argument; a call with one
        // FileInfo for "start.wav" is logged as "<method> start.wav".
        val logging = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(AudioLoggingRepository::class.java)) { _, method, args ->
            logged += method.name + (args?.filterIsInstance<FileInfo>()?.joinToString { " " + it.file }.orEmpty())
            null
        } as AudioLoggingRepository
        val engine = AudioTriggerPlayer(context, raceTime, running, carData, clock, audio, unused(), logging)
            .also { this@AudioTriggerPlayerTest.engine = it }

        // The audio service schedules the run's triggers; the running service counts the run down.
        val service = CoroutineScope(Dispatchers.Main).also { scopes += it }
        // Scheduling is launched before the run starts and runs on the main looper, which moves
        // only while await turns it.
        service.launch { engine.scheduleRaceTriggers() }
        runOnMain { running.startRun(isTraining = true) }
        await { running.observeRunningState().value is RunningState.Countdown }
        // The countdown runs off the main thread, so the test thread can keep turning the main
        // looper while it lasts.
        CoroutineScope(Dispatchers.Default).also { scopes += it }.launch { running.startCountdown() }
        await { running.observeRunningState().value is PersistableRunningState.Started }

        // Advances the looper by 100 ms each turn, so the engine's timed work comes due.
        await(step = 100) { engine.player?.currentMediaItem != null }
        // The media item's tag holds the FileInfo that the engine queued; the cast fails if it
        // holds anything else.
        val playing = engine.player!!.currentMediaItem!!.localConfiguration!!.tag as FileInfo
        assertEquals("start.wav", playing.file)
        // "local" shows that the clip was played from the downloaded file.
        assertEquals("local", playing.source)
        assertTrue(engine.player!!.playWhenReady)
        // Requires at least one logging call whose method name starts with "queued".
        assertTrue(logged.any { it.startsWith("queued") })
    }

    @Test
    fun aClipRefusedTheAudioFocusLetsTheNextClipPlay() = with(RunnerBackendFixture().also { runner = it }) {
        val engine = AudioTriggerPlayer(context, raceTime, unused(), unused(), clock, audio, unused(), unused())
            .also { this@AudioTriggerPlayerTest.engine = it }
        // One trigger with priority 1, ttl 300 and a single WAV file served by the backend.
        val clip = AudioTrigger("custom", "startButtonPressed", null, priority = 1, ttl = 300,
            files = listOf(AudioFile(0, "start.wav", "wav", "${backend.url}audio/start.wav", 3, true)))
        // The shadow AudioManager lets the test choose the response to the next focus request.
        val focus = shadowOf(context.getSystemService(AudioManager::class.java))

        // A phone call holds the audio focus when the first clip is due; the next comes after it.
        focus.setNextFocusRequestResponse(AudioManager.AUDIOFOCUS_REQUEST_FAILED)
        // This first add meets the refused focus request.
        addToPlaylistBlock(clip, engine)
        // Only the next focus request is granted, so only the second add receives it.
        focus.setNextFocusRequestResponse(AudioManager.AUDIOFOCUS_REQUEST_GRANTED)
        addToPlaylistBlock(clip, engine)

        // After the refusal, the second clip still leaves the player set to play.
        assertTrue(engine.player!!.playWhenReady)
    }
}
