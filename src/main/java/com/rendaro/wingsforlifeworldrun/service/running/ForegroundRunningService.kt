/*
 * Keeps a run session alive as a location-type foreground service and drives its notification,
 * vibration and location tracking from the repository's running state. onStartCommand handles the
 * end flag and location permissions, posts a notification chosen by race day and enters the
 * foreground. In onCreate, while the lifecycle is STARTED, each state emission either starts
 * tracking and the signal and live-activity collectors, runs the countdown notification, or stops
 * tracking and goes through onRaceEnded. onRaceEnded picks the final notification and stop mode
 * from the end reason and race day. A partial wake lock is held from onCreate until onDestroy, and
 * every stop in this class goes through stopRunningService.
 */
package com.rendaro.wingsforlifeworldrun.service.running

import android.Manifest
import android.app.Notification
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ServiceInfo.FOREGROUND_SERVICE_TYPE_LOCATION
import android.os.PowerManager
import android.os.VibrationEffect
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.rendaro.wingsforlifeworldrun.R
import com.rendaro.wingsforlifeworldrun.domain.model.EndRunReason
import com.rendaro.wingsforlifeworldrun.domain.model.PersistableRunningState
import com.rendaro.wingsforlifeworldrun.domain.model.RunningState
import dagger.hilt.android.AndroidEntryPoint
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import logging.Logger
import notification.LiveActivityNotifier
import app.repository.TimeConstants
import app.repository.RunningStateRepository
import vibration.caughtByCarVibrationPattern
import vibration.defaultVibrationPattern
import vibration.vibrator

/**
 * Hilt injects the two lateinit fields during super.onCreate(), so onCreate and onStartCommand can
 * use them only after that call.
 */
@AndroidEntryPoint
class ForegroundRunningService : ForegroundRunningServiceBase() {

    /**
     * Single source for running state, location tracking control, run start signals, live-activity
     * data, countdown time, race day and manual-stop flags.
     */
    @Inject
    lateinit var runningStateRepository: RunningStateRepository

    /**
     * Supplies the context, the notification manager, the live-activity and running notification
     * builders, the pre-race views and the login intent used by every notification here.
     */
    @Inject
    lateinit var localNotificationManager: LiveActivityNotifier

    /**
     * Assigned only at the end of onCreate; onDestroy releases it inside a try, so any failure
     * there is logged rather than thrown.
     */
    lateinit var wakeLock: PowerManager.WakeLock

    /**
     * Kept so that later Started or InProgress emissions reuse a still-active collector instead of
     * launching a duplicate; null until the first such state.
     */
    private var runStartSignalsJob: Job? = null

    /**
     * Same reuse rule as runStartSignalsJob, applied to the live-activity notification collector.
     */
    private var liveActivityJob: Job? = null

    override fun onCreate() {
        super.onCreate()

        // Collection runs in lifecycleScope and is cancelled with it, so no state is handled after
        // the service is destroyed.
        lifecycleScope.launch {
            // repeatOnLifecycle cancels the block when the lifecycle drops below STARTED and
            // starts a fresh collection, from the repository's current state, each time it reaches
            // STARTED again.
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // collectLatest cancels the handler of the previous state when a new one arrives,
                // so the suspending onRaceEnded, including its delay before stopping, is abandoned
                // if another state is emitted first.
                runningStateRepository.observeRunningState()
                    .collectLatest { state ->
                        // Handle state and start the location tracking service if required
                        if (state is PersistableRunningState.Started || state is RunningState.InProgress) {
                            Logger.info("Ready to start location tracking for state ${state::class.java.simpleName}")

                            // Called on every Started or InProgress emission, even when the
                            // collectors below are already running.
                            runningStateRepository.startLocationTracking()

                            // These collectors are launched in lifecycleScope rather than in the
                            // collectLatest block, so a newer state does not cancel them. They run
                            // until the service is destroyed, and later Started or InProgress
                            // emissions reuse the running set.
                            runStartSignalsJob = runStartSignalsJob?.takeIf { it.isActive } ?: RunningStateFilterFlow(
                                TrueFilterFlow(runningStateRepository.runStartSignals()),
                                this@ForegroundRunningService
                            )
                                .onEach {
                                    // A repeat index of -1 plays the waveform once instead of
                                    // looping it.
                                    vibrator().vibrate(
                                        VibrationEffect.createWaveform(
                                            defaultVibrationPattern,
                                            -1
                                        )
                                    )
                                }
                                .launchIn(lifecycleScope)

                            // Each emission rebuilds the notification under NOTIFICATION_ID,
                            // replacing the foreground notification in place rather than adding a
                            // new one.
                            liveActivityJob = liveActivityJob?.takeIf { it.isActive } ?: RunningEventFilterFlow(
                                runningStateRepository.liveActivityData(),
                                this@ForegroundRunningService
                            )
                                .onEach { liveActivity ->
                                    Logger.info("Update Live activity Notification $liveActivity")
                                    val context = localNotificationManager.context
                                    // Tapping opens the running activity by class name;
                                    // FLAG_IMMUTABLE is required for PendingIntents on newer
                                    // Android versions, and request code 0 with
                                    // FLAG_UPDATE_CURRENT reuses one PendingIntent for every
                                    // update.
                                    localNotificationManager.notificationManager
                                        .notify(NOTIFICATION_ID, localNotificationManager.buildNotification(liveActivity)
                                            .setOngoing(true)
                                            .setLocalOnly(true)
                                            .setContentIntent(
                                                PendingIntent.getActivity(context, 0,
                                                Intent().setClassName(context.packageName, RUNNING_ACTIVITY_CLASS_NAME),
                                                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                                            ))
                                            .build()
                                        )
                                }
                                .launchIn(lifecycleScope)
                        } else if (state is PersistableRunningState.Ended) {
                            // Ended is checked after Started and InProgress, so a state matching
                            // both is treated as a running state.
                            Logger.info("Ready to stop location tracking for state ${state::class.java.simpleName}")
                            // Tracking stops before onRaceEnded suspends, so even a cancelled end
                            // sequence leaves tracking stopped.
                            runningStateRepository.stopLocationTracking()
                            // Suspends on repository reads and the stop delay, which is why it
                            // runs inside the collector and can be cancelled by a newer state.
                            onRaceEnded(state)
                        } else if (state == RunningState.Ready) {
                            // take no action
                        } else if (state is RunningState.Countdown) {
                            // start countdown
                            runningStateRepository.startCountdown()
                            // The countdown is started and its collector launched on each
                            // Countdown emission; launched in lifecycleScope, the collector
                            // outlives the current state and runs until the flow completes or the
                            // service is destroyed.
                            runningStateRepository.countdownRemaining()
                                .onEach { remaining ->
                                    // update notification
                                    Logger.info("Update Pre Race Live activity Notification")
                                    // The whole remaining time is shown in minutes.
                                    val minutesRemaining =  (remaining / TimeConstants.MILLIS_PER_MINUTE).toInt()
                                    // toInt truncates toward zero, so with a 60000 ms minute a
                                    // remaining value of 150000 ms shows 2, and the last partial
                                    // minute shows 0.
                                    val context = localNotificationManager.context
                                    // Title, value and unit are upper-cased with the default
                                    // locale; the same NOTIFICATION_ID means each minute update
                                    // replaces the previous pre-race notification, and tapping it
                                    // launches the login intent.
                                    localNotificationManager.createPreRaceViews(
                                        context.getString(R.string.liveactivity_pre_race).uppercase(Locale.getDefault()),
                                        minutesRemaining.toString().uppercase(Locale.getDefault()),
                                        context.getString(R.string.home_pre_race_not_reg__min).uppercase(Locale.getDefault())
                                    ).let { views ->
                                        localNotificationManager.notificationManager.notify(
                                            NOTIFICATION_ID,
                                            NotificationCompat.Builder(
                                                context,
                                                NOTIFICATION_CHANNEL_ID
                                            )
                                                .setStyle(NotificationCompat.DecoratedCustomViewStyle())
                                                .setSmallIcon(R.drawable.ic_notification_logo)
                                                .setDefaults(Notification.DEFAULT_ALL)
                                                .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                                                .setCategory(Notification.CATEGORY_WORKOUT)
                                                .setShowWhen(false)
                                                .setSilent(true)
                                                .setColorized(true)
                                                .setOngoing(true)
                                                .setColor(
                                                    ContextCompat.getColor(
                                                        context,
                                                        R.color.live_activity_background
                                                    )
                                                )
                                                .setCustomContentView(views)
                                                .setContentIntent(
                                                    PendingIntent.getActivity(
                                                        context, 0,
                                                        localNotificationManager.createLoginIntent(),
                                                        PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                                                    )
                                                )
                                                .build()
                                        )
                                    }

                                }
                                .launchIn(lifecycleScope)
                        }
                    }
            }
        }

        // Acquire a partial wake lock to keep the CPU running
        val powerManager = getSystemService(Context.POWER_SERVICE) as PowerManager
        // The tag joins the package name and the class's canonical name; acquire() has no timeout,
        // so the CPU stays awake until onDestroy releases the lock.
        wakeLock = powerManager.newWakeLock(
            PowerManager.PARTIAL_WAKE_LOCK,
            packageName + ForegroundRunningService::class.java.canonicalName
        ).apply {
            acquire()
        }
    }

    /**
     * Called only for Ended states from the state collector; each branch posts a closing
     * notification and then stops the service.
     */
    private suspend fun onRaceEnded(endedState: PersistableRunningState.Ended) {
        // Takes a single current value rather than observing, so the choice is fixed at the moment
        // the run ends.
        val isRaceDay = runningStateRepository.isRaceDay().first()

        // Four outcomes: caught by car or any other reason, each split by race day, and each with
        // its own notification and stop flag.
        when (endedState.reason) {
            EndRunReason.CaughtByCar -> {
                vibrator().vibrate(
                    VibrationEffect.createWaveform(
                        caughtByCarVibrationPattern,
                        -1
                    )
                )
                if (isRaceDay) {
                    val liveActivity = runningStateRepository.liveActivityData().first()
                    Logger.info("Send Caught By Car Notification $liveActivity")
                    val notificationManager = localNotificationManager.notificationManager
                    notificationManager.cancel(103)
                    // Reusing NOTIFICATION_ID swaps the ongoing live notification for a
                    // dismissible one, with ongoing off and auto-cancel on.
                    notificationManager.notify(
                        NOTIFICATION_ID,
                        localNotificationManager.buildNotification(liveActivity)
                            .setOngoing(false)
                            .setAutoCancel(true)
                            .build()
                    )
                    // The stop waits 2000 ms; a new state arriving in that window cancels this
                    // coroutine and the service keeps running.
                    delay(STOP_DELAY_MS)
                    // DETACH leaves the caught-by-car notification visible after the service
                    // leaves the foreground.
                    stopRunningService(STOP_FOREGROUND_DETACH)
                } else {
                    // Off race day the end message uses RUN_ENDED_NOTIFICATION_ID, a different id
                    // from the foreground notification, so STOP_FOREGROUND_REMOVE below removes
                    // only the running notification and leaves this one.
                    Logger.info("Run Ended Standard Notification")
                    val intent = localNotificationManager.createLoginIntent()
                    val context = localNotificationManager.context
                    val contentIntent = PendingIntent.getActivity(
                        context,
                        0,
                        intent,
                        PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                    )
                    localNotificationManager.notificationManager.notify(
                        RUN_ENDED_NOTIFICATION_ID,
                        NotificationCompat.Builder(context, NOTIFICATION_CHANNEL_ID)
                            .setContentIntent(contentIntent)
                            .setContentTitle(context.getString(R.string.local_notification_run_ended_title))
                            .setContentText(context.getString(R.string.local_notification_run_ended_text))
                            .setSmallIcon(R.drawable.ic_notification_logo)
                            .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                            .setAutoCancel(true)
                            .build()
                    )
                    stopRunningService(STOP_FOREGROUND_REMOVE)
                }
            }

            else -> {
                // Every reason other than CaughtByCar lands here, including manual stops.
                if (isRaceDay) {
                    // The flag only selects which of two title strings the end notification shows.
                    val isManualStop = runningStateRepository.isManualStop().first()
                    Logger.info("Run Ended by User Notification")
                    val context = localNotificationManager.context
                    val title = context.getString(
                        if (isManualStop) R.string.liveactivity_manual_stop else R.string.liveactivity_manual_stop_raceday
                    ).uppercase(Locale.getDefault())
                    // Passing null for value and unit builds the pre-race layout with only the
                    // title.
                    val views = localNotificationManager.createPreRaceViews(title, null, null)
                    localNotificationManager.notificationManager.notify(
                        NOTIFICATION_ID,
                        NotificationCompat.Builder(context, NOTIFICATION_CHANNEL_ID)
                            .setStyle(NotificationCompat.DecoratedCustomViewStyle())
                            .setSmallIcon(R.drawable.ic_notification_logo)
                            .setDefaults(Notification.DEFAULT_ALL)
                            .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                            .setCategory(Notification.CATEGORY_WORKOUT)
                            .setOngoing(false)
                            .setShowWhen(false)
                            .setSilent(true)
                            .setColorized(true)
                            .setColor(ContextCompat.getColor(context, R.color.live_activity_background))
                            .setCustomContentView(views)
                            .setContentIntent(
                                PendingIntent.getActivity(
                                    context,
                                    0,
                                    localNotificationManager.createLoginIntent(),
                                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                                )
                            )
                            .build()
                    )
                    delay(STOP_DELAY_MS)
                    // DETACH keeps this end notification on screen after the service stops.
                    stopRunningService(STOP_FOREGROUND_DETACH)
                } else {
                    // Off race day nothing is posted; the foreground notification is removed and
                    // cancelAll clears every other notification from this manager as well.
                    stopRunningService(STOP_FOREGROUND_REMOVE, true)
                }
            }
        }
    }

    /**
     * Every shutdown path in this class goes through here; flag is passed straight to
     * stopForeground, and cancelNotifications defaults to false so end notifications survive
     * unless asked otherwise.
     */
    fun stopRunningService(flag: Int, cancelNotifications: Boolean = false) {
        if (cancelNotifications) {
            // Clears all notifications posted through this manager, not just NOTIFICATION_ID,
            // before the foreground state is dropped.
            localNotificationManager.notificationManager.cancelAll()
        }
        stopForeground(flag)
        stopSelf()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        super.onStartCommand(intent, flags, startId)

        // Callers request a shutdown by putting END_FOREGROUND_SERVICE_ARG as true in the start
        // intent; a null intent, as after a sticky restart, skips this branch.
        if (intent?.getBooleanExtra(
                END_FOREGROUND_SERVICE_ARG,
                false
            ) == true
        ) {
            stopRunningService(STOP_FOREGROUND_REMOVE, true)
        } else if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED
            || ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
        ) {
            stopRunningService(STOP_FOREGROUND_REMOVE, true)
        } else {
            try {
                // A new collector is launched on every onStartCommand; each race-day emission
                // reposts NOTIFICATION_ID with the matching notification.
                runningStateRepository.isRaceDay()
                    .onEach { isRaceDay ->
                        localNotificationManager.notificationManager
                            .notify(
                                NOTIFICATION_ID,
                                if (isRaceDay) {
                                    // On race day the notifier's running notification is used, the
                                    // same one passed to startForeground below.
                                    localNotificationManager.getRunningNotification()
                                } else {

                                    Logger.info("Create Service Running Standard Notification")
                                    val context = localNotificationManager.context
                                    val title = context.getString(R.string.__location_service_is_still_running_in_the_background)
                                    val appName = context.getString(R.string.app_name)

                                    NotificationCompat.Builder(
                                        context,
                                        NOTIFICATION_CHANNEL_ID
                                    )
                                        .setStyle(NotificationCompat.BigTextStyle().bigText(title).setSummaryText(appName))
                                        .setContentTitle(appName)
                                        .setContentText(title)
                                        .setSmallIcon(R.drawable.ic_notification_logo)
                                        .setDefaults(Notification.DEFAULT_ALL)
                                        .setOngoing(true)
                                        .setSilent(true)
                                        .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                                        .addAction(
                                            R.drawable.ic_launch,
                                            context.getString(R.string.open_app_notificaiton),
                                            PendingIntent.getActivity(
                                                context,
                                                0,
                                                localNotificationManager.createLoginIntent(),
                                                PendingIntent.FLAG_IMMUTABLE
                                            )
                                        )
                                        .build()
                                }
                            )
                    }.launchIn(lifecycleScope)

                // The three-argument overload declares the location service type. It can throw
                // SecurityException, which is logged, and the service then stops.
                startForeground(NOTIFICATION_ID, localNotificationManager.getRunningNotification(), FOREGROUND_SERVICE_TYPE_LOCATION)
            } catch (e: SecurityException) {
                // Logs the message and stops the service, clearing its notifications, instead of
                // letting the exception escape.
                Logger.error("Security Exception Starting ForegroundRunningService: ${e.message}")
                stopRunningService(STOP_FOREGROUND_REMOVE, true)
            }
        }

        // Let the system restart the service if it gets killed
        return START_STICKY
    }

    /**
     * Runs after stopSelf or a system kill; releasing the wake lock and stopping tracking are
     * wrapped together so any exception is only logged.
     */
    override fun onDestroy() {
        super.onDestroy()

        try {
            // Release the wake lock to allow the device to sleep again
            wakeLock.release()
            // Stop location tracking
            runningStateRepository.stopLocationTracking()
        } catch (e: Exception) {
            Logger.error("Exception when destroying foreground running service $e")
        }
    }

    companion object {
        /**
         * Public so other components can set this boolean extra on the start intent.
         */
        const val END_FOREGROUND_SERVICE_ARG = "EndForegroundRunningArg"
        /**
         * Shared by the foreground, live-activity, countdown and race-day end notifications, so
         * each one replaces the previous.
         */
        private const val NOTIFICATION_ID = 102
        /**
         * Kept apart from NOTIFICATION_ID so the off-race-day end message outlives
         * STOP_FOREGROUND_REMOVE.
         */
        private const val RUN_ENDED_NOTIFICATION_ID = 101
        private const val NOTIFICATION_CHANNEL_ID = "local_notification_channel_id"
        /**
         * Pause before stopping after a race-day end notification is posted.
         */
        private const val STOP_DELAY_MS = 2000L
        /**
         * Resolved only when the notification is tapped; the string is not checked against the
         * activity class when compiled.
         */
        private const val RUNNING_ACTIVITY_CLASS_NAME =
            "com.rendaro.wingsforlifeworldrun.view.ui.activity.running.RunningActivity"
    }
}
