/*
 * Foreground service that runs race audio for the current run and ends it. onStartCommand either
 * shuts down when given the end flag, or shows the running notification and, unless an active job
 * already exists for the same run id, resets the player and schedules race triggers on the IO
 * dispatcher. From onCreate, while the service is at least STARTED, run state and audio status are
 * watched, and shutdown is called once the run is over and audio is not playing. A receiver that
 * is not exported passes parsed IoT triggers either to a queue drained by a single playback job or
 * to the playlist.
 */
package com.rendaro.wingsforlifeworldrun.service.audio

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.Configuration
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.audio.AudioOff
import app.audio.AudioPlaying
import com.rendaro.wingsforlifeworldrun.domain.model.AudioLayer
import com.rendaro.wingsforlifeworldrun.domain.model.PersistableRunningState
import com.rendaro.wingsforlifeworldrun.domain.model.RunningState
import com.rendaro.wingsforlifeworldrun.model.audio.ShutdownReason
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNot
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.Dispatchers
import androidx.core.content.ContextCompat
import logging.Logger
import notification.LiveActivityNotifier
import app.repository.AudioRepository
import app.repository.RunningStateRepository

@AndroidEntryPoint
class AudioService : AudioServiceBase() {
    @Inject lateinit var audioManager: AudioTriggerPlayer

    @Inject lateinit var audioRepository: AudioRepository

    @Inject lateinit var runningStateRepository: RunningStateRepository

    @Inject lateinit var localNotificationManager: LiveActivityNotifier

    override fun onCreate() {
        super.onCreate()

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Ready and repeated states are filtered out, so the inner watcher restarts only
                // when the run enters a new non-Ready state, and collectLatest cancels the
                // previous one. The inner combine still sees Ready: after Running, a switch to
                // Ready with audio not AudioPlaying yields true and shuts down.
                runningStateRepository
                    .observeRunningState()
                    .filterNot { it == RunningState.Ready }
                    .distinctUntilChanged()
                    .collectLatest {
                        // shut down once the run is over and no audio is playing
                        val andAudioNotPlaying =
                            combine(
                                runningStateRepository.observeRunningState(),
                                audioRepository.observeAudioDownloadStatus(),
                            ) { running, audio ->
                                audio != AudioPlaying &&
                                    (running is PersistableRunningState.Ended || running == RunningState.Ready)
                            }.distinctUntilChanged()
                        // Because of distinctUntilChanged, shutdown runs once per switch to true,
                        // not on every audio status emission.
                        andAudioNotPlaying.collectLatest { isRunFinished ->
                            if (isRunFinished) {
                                Logger.log("Run ended and no audio playing")

                                shutdown(ShutdownReason.FINISHED)
                            } else {
                                Logger.log("Not shutting down")
                            }
                        }
                    }
            }
        }

        // Not exported, so broadcasts from other apps are not delivered to this receiver.
        ContextCompat.registerReceiver(
            this,
            iotAxTriggerReceiver,
            IntentFilter("IOT_AX_TRIGGER_BROADCAST_ACTION"),
            ContextCompat.RECEIVER_NOT_EXPORTED,
        )
    }

    override fun onDestroy() {
        Logger.log("onDestroy()")
        super.onDestroy()

        // Pairs with the registration in onCreate.
        unregisterReceiver(iotAxTriggerReceiver)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
    }

    override fun onStartCommand(
        intent: Intent?,
        flags: Int,
        startId: Int,
    ): Int {
        super.onStartCommand(intent, flags, startId)
        if (intent?.getBooleanExtra("EndAudioArg", false) == true) {
            // "End" audio
            audioManager.pendingJob?.cancel()
            // shutdown does not cancel pendingJob, so it is cancelled here first.
            shutdown(ShutdownReason.OTHER)
        } else {
            // "Start playing" audio
            startForeground(102, localNotificationManager.getRunningNotification())

            // Blocks the calling thread until the run id has been read on IO, so the comparison
            // below uses a settled value.
            val runId = runBlocking(Dispatchers.IO) { runningStateRepository.currentRunId() }

            // checks if job exists, audio is not off, the job is still running and it belongs to the same runId
            val isJobAlreadyRunningForRun =
                audioManager.pendingJob != null &&
                    audioManager.audioRepository.observeAudioDownloadStatus().value != AudioOff &&
                    audioManager.pendingJob?.isActive == true &&
                    runId == audioManager.lastTag

            // if there is a running job for the current run, we do nothing, otherwise we start a new job
            val continuedJob =
                if (isJobAlreadyRunningForRun) {
                    // Reuse: with the same run id, an active job and audio not AudioOff, nothing
                    // is re-registered or rescheduled.
                    audioManager.pendingJob
                } else {
                    // A job from another run, or a finished one, is cancelled before the new
                    // setup.
                    audioManager.pendingJob?.cancel()

                    // Stored so that a later start for the same run matches lastTag.
                    audioManager.lastTag = runId
                    audioManager.isPaused = false

                    // Magic to get this listening from outside the activity or fragment
                    ProcessLifecycleOwner.get().lifecycle.addObserver(audioManager.lifecycleObserver)

                    // Collected eagerly in lifecycleScope, so layerState stays at Entertainment
                    // only until the first enabled-layer value passes through onLayerChanged.
                    audioManager.layerState =
                        audioManager.audioRepository.getEnabledAudioLayerFlow().map { audioManager.onLayerChanged(it) }
                            .stateIn(lifecycleScope, SharingStarted.Eagerly, AudioLayer.Entertainment)

                    // This launch is the last expression of the else branch, so its Job becomes
                    // continuedJob.
                    lifecycleScope.launch(Dispatchers.IO) {
                        audioManager.scheduleRaceTriggers()
                    }
                }
            // Holds either the reused job or the new scheduling job, which the next start checks
            // with isActive.
            audioManager.pendingJob = continuedJob
        }

        return 2 // service do not start again if app is killed
    }

    override fun onTaskRemoved(rootIntent: Intent?) {
        super.onTaskRemoved(rootIntent)
        shutdown(ShutdownReason.CLOSED)
    }

    private val iotAxTriggerReceiver =
        object : BroadcastReceiver() {
            override fun onReceive(
                context: Context?,
                intent: Intent?,
            ) {
                // Parsing and logging run on the IO dispatcher, not on the thread that delivered
                // the broadcast.
                lifecycleScope.launch(Dispatchers.IO) {
                    Logger.log("Got ax trigger from mqtt")
                    // If parseTrigger gives null, the broadcast is dropped after logging.
                    intent?.let { audioManager.triggerMapper.parseTrigger(it) }?.let {
                        audioManager.audioLoggingRepository.iotMessageReceived(listOf(it))
                        if (it.trigger == "fanCheering") {
                            // The lock makes the enqueue and the check-then-launch atomic: if two
                            // fanCheering triggers arrive together, both are queued but only the
                            // first starts playTriggerQueue.
                            synchronized(this@AudioService) {
                                audioManager.triggerQueue.add(it)
                                if (audioManager.playbackJob == null || audioManager.playbackJob?.isActive == false) {
                                    audioManager.playbackJob =
                                        this@AudioService.lifecycleScope.launch {
                                            audioManager.playTriggerQueue()
                                        }
                                }
                            }
                        } else {
                            // Every trigger other than fanCheering goes to the playlist instead of
                            // the queue.
                            audioManager.addToPlaylist(it)
                        }
                    }
                }
            }
        }

    /**
     * Called on the end flag, when the run finishes, and when the task is removed.
     */
    private fun shutdown(reason: ShutdownReason) {
        Logger.log("shutdown(${reason.name})")
        Logger.log("release()")
        // With lastTag null, the next start never matches the same-run check and always sets up
        // afresh.
        audioManager.lastTag = null
        ProcessLifecycleOwner.get().lifecycle.removeObserver(audioManager.lifecycleObserver)
        audioManager.clearTriggers()
        audioManager.scheduledTriggers.clear()
        audioManager.releasePlayer()

        // Setting AudioOff also makes a later start's reuse check fail.
        audioManager.audioRepository.setAudioDownloadStatus(AudioOff)

        audioManager.audioLoggingRepository.shutdown(reason.name)

        // 2 is STOP_FOREGROUND_DETACH: the notification is detached from the service, not removed.
        stopForeground(2)
        stopSelf()
    }

    companion object {
        /**
         * startForegroundService requires a startForeground call soon after, which the start
         * branch of onStartCommand makes.
         */
        internal fun start(context: AppCompatActivity) {
            ContextCompat.startForegroundService(context, Intent(context, AudioService::class.java))
        }

        internal fun stop(context: Context) {
            // kill stuff
            context.startService(Intent(context, AudioService::class.java).putExtra("EndAudioArg", true))
        }
    }
}
