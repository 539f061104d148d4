/*
 * Plays run audio from an Android service bound to its own lifecycle, choosing a race-day or
 * prep-run script depending on whether the race window is open. Race-day scripts are scheduled
 * from start commands, while prep-run scripts are scheduled when the shared run state reports a
 * started run. Triggers from broadcasts go straight to the engine. Play state lives in a companion
 * StateFlow that outlives any one service instance. It is written by the engine callback and by
 * the stop paths, and read to decide foreground promotion and rescheduling.
 */
package com.rendaro.wingsforlifeworldrun.service

import android.app.NotificationManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.Configuration
import android.os.Binder
import android.os.Build
import android.os.IBinder

import androidx.lifecycle.LifecycleService
import androidx.lifecycle.Observer
import androidx.lifecycle.asFlow
import androidx.lifecycle.asLiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.lifecycleScope

import audioservice.AudioState
import audioservice.AudioStateOff
import audioservice.AudioStateOn
import audioservice.AudioStateStopped
import audioservice.RunEndedObserver

import com.rendaro.wingsforlifeworldrun.audio.AudioEngine
import com.rendaro.wingsforlifeworldrun.audio.AudioScheduler
import com.rendaro.wingsforlifeworldrun.configuration.RaceTimeStateProvider
import com.rendaro.wingsforlifeworldrun.data.ApplicationRunningViewModel
import com.rendaro.wingsforlifeworldrun.data.shared.RunType
import com.rendaro.wingsforlifeworldrun.data.shared.UserPreferences
import com.rendaro.wingsforlifeworldrun.domain.entity.AudioTrigger
import com.rendaro.wingsforlifeworldrun.ui.running.RunningEndedState
import com.rendaro.wingsforlifeworldrun.ui.running.RunningReadyState
import com.rendaro.wingsforlifeworldrun.ui.running.RunningStartedState

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

import logging.Logger

import messaging.SubscriptionMessageHandler

import notifications.LocalNotificationManager

import runstate.RunningState

@AndroidEntryPoint
class AudioService : LifecycleService() {

    @Inject
    lateinit var userPreferences: UserPreferences
    @Inject
    lateinit var raceTimeStateProvider: RaceTimeStateProvider
    @Inject
    lateinit var applicationRunningViewModel: ApplicationRunningViewModel
    @Inject
    lateinit var audioScheduler: AudioScheduler
    @Inject
    lateinit var localNotificationManager: LocalNotificationManager

    private lateinit var audioEngine: AudioEngine
    /**
     * Set on a configuration change and cleared on bind or rebind, so an unbind caused by the
     * client being recreated does not promote the service to the foreground.
     */
    private var inConfigurationChange = false

    /**
     * Re-evaluated on every read, so the value depends on the race window at that moment; the
     * engine only gets a copy of it when a script is scheduled.
     */
    private val runType: RunType
        get() = if (raceTimeStateProvider.inRaceWindow.value) RunType.RaceDay else RunType.PrepRun

    private val axTriggerReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            // A null intent carries no payload, so there is nothing to parse.
            if (intent == null) return
            // Payloads that cannot be parsed are ignored
            val audioTrigger = try {
                SubscriptionMessageHandler.parseAxTrigger(intent.getStringExtra("IOT_AX_TRIGGER_DATA"))
            } catch (e: Exception) {
                null
            }
            // Triggers are dropped rather than failing with an uninitialized lateinit when the
            // engine has not been assigned.
            if (audioTrigger != null && this@AudioService::audioEngine.isInitialized) {
                Logger.d("Got ax trigger from mqtt")
                audioEngine.handleTrigger(audioTrigger)
            }
        }
    }

    override fun onCreate() {
        super.onCreate()
        // Observed with the service as lifecycle owner, and only when the state changes, so a
        // repeated equal state does not reschedule the script.
        applicationRunningViewModel.state
            .distinctUntilChanged()
            .observe(this, runStateObserver)
        val notificationService = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // The engine's playing flag maps to AudioStateOn or AudioStateOff; only the service's stop
        // paths set AudioStateStopped.
        audioEngine = AudioEngine(this, this) { isPlaying ->
            mutableAudioState.value = if (isPlaying) AudioStateOn else AudioStateOff
        }
        val axTriggerFilter = IntentFilter("IOT_AX_TRIGGER_BROADCAST_ACTION")
        // From API 33 the receiver must declare whether it is exported; the older overload has no
        // such flag.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(axTriggerReceiver, axTriggerFilter, Context.RECEIVER_NOT_EXPORTED)
        } else {
            registerReceiver(axTriggerReceiver, axTriggerFilter)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        unregisterReceiver(axTriggerReceiver)
        audioEngine.clearPendingTriggers()
        // Resetting the shared state lets the next service instance treat audio as inactive and
        // schedule again.
        mutableAudioState.value = AudioStateStopped
        applicationRunningViewModel.state.removeObserver(runStateObserver)
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        super.onStartCommand(intent, flags, startId)

        intent?.let {
            when {
                // This is the request sent by requestEndAudio; it clears pending audio, marks it
                // stopped, drops the notification and ends the service.
                it.getBooleanExtra(END_AUDIO_FROM_NOTIFICATION, false) -> {
                    audioEngine.clearPendingTriggers()
                    mutableAudioState.value = AudioStateStopped
                    stopForeground(true)
                    stopSelf()
                }
                else -> {
                    startForegroundNotification()
                    // Audio counts as active unless the state is Stopped, so later start commands
                    // while the state is Off or On skip scheduling.
                    val audioServiceActive = runBlocking { audioState.value != AudioStateStopped }
                    if (!audioServiceActive && runType == RunType.RaceDay) {
                        // The combined flow emits whenever either source emits. Each emission
                        // cancels the earlier schedule before scheduling the merged list, so
                        // updates replace triggers instead of stacking them. For example, a script
                        // with 3 triggers and user triggers with 2 give 5 triggers, script first.
                        // A null from either source adds nothing.
                        lifecycleScope.launch {
                            userPreferences.getAudioScript(RunType.RaceDay)
                                .combine(userPreferences.getUserAx()) { script, lt ->
                                    mutableListOf<AudioTrigger>().apply {
                                        script?.triggers?.let { addAll(it) }
                                        lt?.triggers?.let { addAll(it) }
                                    }.toList()
                                }.collect { fullRunScript ->
                                    audioScheduler.cancel()
                                    audioEngine.clearPendingTriggers()
                                    audioScheduler.schedule(audioEngine.apply { runType = this@AudioService.runType }, fullRunScript, this@AudioService)
                                }
                        }
                        // Set straight after launching, before collection runs, so a second start
                        // command sees active audio and does not start a second collector.
                        mutableAudioState.value = AudioStateOff
                    }
                }
            }
        }

        return START_NOT_STICKY
    }

    override fun onBind(intent: Intent): IBinder {
        super.onBind(intent)
        // A bound client is in view, so the service no longer needs a foreground notification.
        stopForeground(true)
        inConfigurationChange = false
        return binder
    }

    override fun onRebind(intent: Intent) {
        stopForeground(true)
        inConfigurationChange = false
        super.onRebind(intent)
    }

    // Keeps playing in the foreground once clients unbind, unless the unbind comes from a configuration change
    override fun onUnbind(intent: Intent): Boolean {
        if (!inConfigurationChange && audioState.value != AudioStateStopped) startForegroundNotification()
        // Returning true makes the system call onRebind on the next bind, which drops the
        // foreground notification again.
        return true
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        inConfigurationChange = true
    }

    private fun startForegroundNotification() {
        startForeground(NOTIFICATION_ID, localNotificationManager.buildNotification())
    }

    private val runStateObserver = Observer<RunningState> { handleRunState(it) }

    private fun handleRunState(state: RunningState) {
        when(state) {
            RunningReadyState -> Unit
            is RunningStartedState -> {
                // Race-day audio is scheduled in onStartCommand, so here only prep runs are
                // scheduled, using just the first script emitted.
                if (runType == RunType.PrepRun) {
                    lifecycleScope.launch {
                        userPreferences.getAudioScript(RunType.PrepRun).first()?.let {
                            audioScheduler.cancel()
                            audioEngine.clearPendingTriggers()
                            audioScheduler.schedule(audioEngine.apply { runType = this@AudioService.runType }, it.triggers, this@AudioService)
                        }
                    }
                    // Marking audio as not stopped lets onUnbind promote the service to the
                    // foreground.
                    mutableAudioState.value = AudioStateOff
                }
            }
            is RunningEndedState -> {
                // No further scheduled triggers are dispatched once the run has ended.
                audioScheduler.cancel()

                // True once the run is back in its ready state and no audio is playing
                val liveData = audioState
                    .combine(applicationRunningViewModel.state.asFlow()) { currentAudioState, runningState ->
                        runningState == RunningReadyState && currentAudioState != AudioStateOn
                    }
                    .asLiveData()
                    .distinctUntilChanged()
                // The observer is tied to the service's lifecycle, so it is removed when the
                // service is destroyed; it receives the LiveData it observes.
                liveData.observe(this, RunEndedObserver(this, liveData))
            }
        }
    }

    inner class LocalBinder : Binder()

    private val binder = LocalBinder()

    companion object {

        private const val NOTIFICATION_ID = 102

        // Extra marking a request from the user to end the audio service
        const val END_AUDIO_FROM_NOTIFICATION = "com.rendaro.wingsforlifeworldrun.extra.END_AUDIO_FROM_NOTIFICATION"

        /**
         * Kept in the companion so clients can read the state without binding, and so it survives
         * across service instances.
         */
        private val mutableAudioState = MutableStateFlow<AudioState>(AudioStateStopped)
        val audioState: StateFlow<AudioState> = mutableAudioState

        /**
         * Sends a start command rather than binding, so the END flag goes through onStartCommand
         * even if the service is not running yet.
         */
        fun requestEndAudio(context: Context) {
            context.startService(Intent(context, AudioService::class.java).apply {
                putExtra(END_AUDIO_FROM_NOTIFICATION, true)
            })
        }
    }
}
