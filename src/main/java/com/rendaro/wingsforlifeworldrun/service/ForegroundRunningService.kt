/*
 * Runs as a foreground lifecycle service that drives GPS tracking through the race, reacting to
 * each running state emitted by the view model. During the countdown it opens a warmup location
 * subscription and waits for the race clock to report the start, then dispatches a
 * RunningStartedAction with the race instant. Started and in-progress states go through the
 * RetriableStarter, which calls subscribeToLocationUpdates; on success that sets up milestones,
 * schedules the worker, drops the warmup callback and requests activity recognition. Activity
 * broadcasts then switch the subscription between ACTIVE and INACTIVE through the shared
 * activityState, while a battery receiver feeds the runner location builder, and the ended state
 * tears everything down and stops the service.
 */
package com.rendaro.wingsforlifeworldrun.service

import ag.NotificationHelper
import android.annotation.SuppressLint
import android.app.NotificationManager
import android.app.Service
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.BatteryManager
import android.os.PowerManager
import androidx.lifecycle.LifecycleService
import androidx.lifecycle.Observer
import androidx.lifecycle.asLiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.lifecycleScope
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import cg.UserActivityDetector
import cg.UserActivityReceiver
import com.google.android.gms.location.ActivityRecognition
import com.google.android.gms.location.DetectedActivity
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationResult
import com.rendaro.wingsforlifeworldrun.configuration.CatcherCarDeployed
import com.rendaro.wingsforlifeworldrun.configuration.RaceStarted
import com.rendaro.wingsforlifeworldrun.configuration.RaceTimeStateProvider
import com.rendaro.wingsforlifeworldrun.data.ApplicationRunningViewModel
import com.rendaro.wingsforlifeworldrun.domain.entity.RunnerLocationBuilder
import com.rendaro.wingsforlifeworldrun.milestone.MilestoneManager
import com.rendaro.wingsforlifeworldrun.service.activitydetection.TranslatedActivityState
import com.rendaro.wingsforlifeworldrun.service.location.LocationUpdateWorker
import com.rendaro.wingsforlifeworldrun.service.location.RetriableStarter
import com.rendaro.wingsforlifeworldrun.ui.running.CountdownState
import com.rendaro.wingsforlifeworldrun.ui.running.RunningEndedState
import com.rendaro.wingsforlifeworldrun.ui.running.RunningInProgressState
import com.rendaro.wingsforlifeworldrun.ui.running.RunningReadyState
import com.rendaro.wingsforlifeworldrun.ui.running.RunningStartedAction
import com.rendaro.wingsforlifeworldrun.ui.running.RunningStartedState
import d0.l_2
import dagger.hilt.android.AndroidEntryPoint
import dg.LocationUpdateProvider
import dg.LocationUpdateCallback
import logging.Logger
import ug.RunningState
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.launch

@AndroidEntryPoint
class ForegroundRunningService : LifecycleService() {
  private val activityCallback = ActivityCallback(this)
  /**
   * Kept as a field so onDestroy can remove the same observer instance that onCreate registered.
   */
  private val stateObserver = Observer<RunningState> { onStateChanged(it) }
  @Inject lateinit var applicationRunningViewModel: ApplicationRunningViewModel
  @Inject lateinit var raceTimeStateProvider: RaceTimeStateProvider
  @Inject lateinit var milestoneManager: MilestoneManager
  @Inject lateinit var localNotificationManager: NotificationHelper
  @Inject lateinit var locationUpdateProvider: LocationUpdateProvider
  @Inject lateinit var runnerLocationBuilder: RunnerLocationBuilder
  @Inject lateinit var workManager: WorkManager
  lateinit var locationUpdateStarter: RetriableStarter
  lateinit var userActivityDetector: UserActivityDetector
  lateinit var userActivityReceiver: BroadcastReceiver
  lateinit var batteryStatusReceiver: BroadcastReceiver
  lateinit var wakeLock: PowerManager.WakeLock
  /**
   * Last activity mode used to subscribe; handleUserActivityChange compares against it so that
   * only real ACTIVE/INACTIVE transitions resubscribe.
   */
  private var activityState = TranslatedActivityState.ACTIVE
  private val warmupCallback = WarmupLocationCallback()

  private fun onStateChanged(state: RunningState) {
    when (state) {
      RunningReadyState -> {
        // Clears the starter's success flag and the milestone handlers so a following run does not
        // begin with state left over from an earlier one.
        locationUpdateStarter.succeeded = false
        milestoneManager.clearHandlers()
      }
      is CountdownState -> {
        // The warmup request always uses ACTIVE mode and a callback that only logs, so a position
        // can be acquired before tracking proper begins.
        runInIo {
          // Start a warmup location update request during the countdown
          val result = locationUpdateProvider.subscribe(
            TranslatedActivityState.ACTIVE,
            warmupCallback
          )
          Logger.instance.d("Starting warmup GPS with result $result")
        }

        // Observe for both RaceStarted & CatcherCarDeployed in the state flow
        l_2.w(
          raceTimeStateProvider.stateFlow.mapLatest {
            // Maps every race clock state to true only when it is RaceStarted or
            // CatcherCarDeployed, so either one counts as the race having begun.
            it.isAnyOf(RaceStarted, CatcherCarDeployed)
          }
        ).asLiveData().apply {
          observe(
            this@ForegroundRunningService,
            object : Observer<Boolean> {
              override fun onChanged(value: Boolean) {
                if (value) {
                  // Removing the observer on the first true value makes this one-shot; otherwise
                  // each later true emission would launch another observeRaceStart collector and
                  // dispatch RunningStartedAction again.
                  removeObserver(this)
                  // Passes the launched coroutine's own scope, which observeRaceStart cancels
                  // after its first instant.
                  lifecycleScope.launch { observeRaceStart(this) }
                }
              }
            }
          )
        }
      }
      is RunningStartedState,
      is RunningInProgressState -> {
        // Both states share this branch, so tracking is requested whether the run has just started
        // or is already in progress.
        Logger.instance.d("Ready to start location tracking for state ${state::class.java.simpleName}")

        // This will trigger subscribe location update callback
        locationUpdateStarter.resultChannel.h(true)
      }
      is RunningEndedState -> {
        Logger.instance.d("Ready to stop location tracking for state ${state::class.java.simpleName}")

        // Stop location worker
        Logger.instance.d("Location update worker canceled")
        // Uses the same unique name as the enqueue in subscribeToLocationUpdates, so it cancels
        // exactly that worker.
        workManager.cancelUniqueWork(WORK_NAME)

        unsubscribeToLocationUpdates()
        locationUpdateStarter.succeeded = false
        stopSelf()
        return
      }
    }
  }

  /**
   * Work runs on the IO dispatcher in lifecycleScope, so it is cancelled together with the service
   * lifecycle.
   */
  fun runInIo(block: suspend CoroutineScope.() -> Unit): Job =
    lifecycleScope.launch(Dispatchers.IO) { block() }

  @SuppressLint("MissingPermission")
  private suspend fun subscribeToLocationUpdates(): Boolean {
    Logger.instance.d("Service subscribeToLocationUpdates()")
    // Each successful subscription starts in ACTIVE mode, whatever activity was reported earlier.
    activityState = TranslatedActivityState.ACTIVE

    activityCallback.isEnabled = false
    val result = locationUpdateProvider.subscribe(activityState, activityCallback)
    // Every step below runs only on success, so a failed attempt leaves the warmup subscription in
    // place.
    if (result) {
      lifecycleScope.launch {
        milestoneManager.setup(this@ForegroundRunningService)
      }

      // Schedule the location update worker
      Logger.instance.d("Location update worker scheduled")
      // With KEEP, a pending or running worker under this name stays, and repeated successful
      // subscriptions do not enqueue duplicates; the worker runs 10 seconds after scheduling.
      workManager.enqueueUniqueWork(
        WORK_NAME,
        ExistingWorkPolicy.KEEP,
        OneTimeWorkRequest
          .Builder(
            LocationUpdateWorker::class.java
          )
          .setInitialDelay(10, TimeUnit.SECONDS)
          .build()
      )

      Logger.instance.d("Removing warmup GPS callback")
      locationUpdateProvider.unsubscribe(warmupCallback)

      // Request for activity updates for every 1 sec
      ActivityRecognition.getClient(userActivityDetector.context)
        .requestActivityUpdates(1000L, userActivityDetector.pendingIntent)
        .addOnSuccessListener { Logger.instance.d("Activity updates requested") }
        .addOnCanceledListener { Logger.instance.d("Activity updates request canceled") }
        .addOnFailureListener { e -> Logger.instance.e("Activity updates request failed $e") }
    }

    // The outcome is handed back to the RetriableStarter that was built with this function in
    // onCreate.
    return result
  }

  @SuppressLint("MissingPermission")
  private fun unsubscribeToLocationUpdates() {
    Logger.instance.d("Service unsubscribeToLocationUpdates()")
    ActivityRecognition.getClient(userActivityDetector.context)
      .removeActivityUpdates(userActivityDetector.pendingIntent)
      .addOnSuccessListener { Logger.instance.d("Activity updates removed") }
      .addOnFailureListener { e -> Logger.instance.e("Activity updates removal failed $e") }
    // Both callbacks are removed, so this works whether tracking had started or only the warmup
    // was running.
    locationUpdateProvider.unsubscribe(activityCallback)
    locationUpdateProvider.unsubscribe(warmupCallback)
  }

  /**
   * Each instant becomes a RunningStartedAction; cancelling the caller's scope right after ends
   * the collection, so in practice one action is dispatched.
   */
  private suspend fun observeRaceStart(scope: CoroutineScope) {
    raceTimeStateProvider
      .raceInstant
      .collect { instant ->
        Logger.instance.i("Start race for racing day from service")
        applicationRunningViewModel
          .processAction(
            RunningStartedAction(
              startedAt = instant.toEpochMilli()
            )
          )

        scope.cancel()
      }
  }

  /**
   * The builder records every detection, but the subscription changes only on a mode change:
   * WALKING to RUNNING keeps ACTIVE and does nothing, while RUNNING to STILL resubscribes in
   * INACTIVE.
   */
  private fun handleUserActivityChange(activity: DetectedActivity) {
    runnerLocationBuilder.detectedActivity = activity

    val newActivityState = when (activity.type) {
      DetectedActivity.STILL -> TranslatedActivityState.INACTIVE
      else -> TranslatedActivityState.ACTIVE
    }
    if (activityState == newActivityState) {
      // Do nothing if there is no change in activity state
    } else {
      activityState = newActivityState

      Logger.instance.d("Restart location update due to activity type changed to $newActivityState")

      // Request a new location update for the new activity state
      activityCallback.isEnabled = false
      // The subscribe result is not checked here, unlike in subscribeToLocationUpdates.
      runInIo { locationUpdateProvider.subscribe(newActivityState, activityCallback) }
    }
  }

  override fun onCreate() {
    super.onCreate()

    // The starter receives the subscribe function as a reference and calls it when triggered from
    // onStateChanged.
    locationUpdateStarter = RetriableStarter(this, ::subscribeToLocationUpdates)
    // LiveData delivers to this observer only once the service lifecycle is at least STARTED, and
    // distinctUntilChanged skips a state equal to the previous one.
    applicationRunningViewModel.state.distinctUntilChanged().observe(this, stateObserver)

    // Listen for activity updates
    userActivityReceiver = UserActivityReceiver(this, ::handleUserActivityChange)
    registerReceiver(
      userActivityReceiver,
      IntentFilter(
        "activity_recognition_receiver_action"
      )
    )

    // Supplies the context and pending intent for the activity recognition request and removal
    // calls.
    userActivityDetector = UserActivityDetector(this)

    // A partial wake lock keeps the CPU running with the screen off; it is acquired without a
    // timeout and is released only in onDestroy.
    wakeLock =
      (getSystemService(Context.POWER_SERVICE) as PowerManager).newWakeLock(
        PowerManager.PARTIAL_WAKE_LOCK,
        "$packageName${this.javaClass.canonicalName}"
      )
    wakeLock.acquire()

    // Battery status listener
    batteryStatusReceiver = object : BroadcastReceiver() {
      override fun onReceive(context: Context, intent: Intent) {
        // Both charging and full count as charging, so a phone plugged in at 100% reports true.
        if (intent.hasExtra(BatteryManager.EXTRA_STATUS)) {
          val status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, -1)
          runnerLocationBuilder.isCharging =
            status == BatteryManager.BATTERY_STATUS_CHARGING || status == BatteryManager.BATTERY_STATUS_FULL
        }

        // Intents that lack these extras leave the previous level untouched.
        if (intent.hasExtra(BatteryManager.EXTRA_LEVEL) && intent.hasExtra(BatteryManager.EXTRA_SCALE)) {
          val level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1)
          val scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, -1)

          // The level is multiplied by 100 as an integer and then divided as a float, so level 45
          // with scale 50 gives 4500 / 50.0 = 90.0; a scale of 0 gives 0.0 instead of a division
          // by zero.
          runnerLocationBuilder.batteryLevel = if (scale != 0) {
            level * 100 / scale.toFloat()
          } else {
            0.0f
          }
        }
      }
    }

    val ifilter = IntentFilter()
    ifilter.addAction(Intent.ACTION_POWER_CONNECTED)
    ifilter.addAction(Intent.ACTION_POWER_DISCONNECTED)
    ifilter.addAction(Intent.ACTION_BATTERY_CHANGED)
    // ACTION_BATTERY_CHANGED is a sticky broadcast, so registering delivers the current battery
    // state at once.
    registerReceiver(batteryStatusReceiver, ifilter)

    val notificationManager =
      getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
  }

  override fun onDestroy() {
    super.onDestroy()

    // Any exception is logged instead of escaping onDestroy, but the steps after the failing one
    // are skipped.
    try {
      wakeLock.release()
      applicationRunningViewModel.state.removeObserver(stateObserver)
      unregisterReceiver(userActivityReceiver)
      unregisterReceiver(batteryStatusReceiver)
      unsubscribeToLocationUpdates()
    } catch (e: Exception) {
      Logger.instance.e("Exception when destroying foreground running service $e")
    }
  }

  override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
    super.onStartCommand(intent, flags, startId)

    // Only intents built by start() carry this extra; startForegroundService requires the service
    // to call startForeground shortly afterwards.
    if (intent != null && intent.getBooleanExtra(START_COMMAND, false)) {
      startForeground(FOREGROUND_NOTIFICATION_ID, localNotificationManager.buildNotification());
    }

    // If the system kills the service, it is not recreated automatically.
    return Service.START_NOT_STICKY
  }

  companion object {
    private const val START_COMMAND = "start_command"
    private const val WORK_NAME = "LocationUpdateWorker"
    private const val FOREGROUND_NOTIFICATION_ID = 102

    @Suppress("unused")
    const val NO_FLAGS = 0

    @JvmStatic
    fun start(context: Context) {
      Intent(context, ForegroundRunningService::class.java).run {
        putExtra(START_COMMAND, true)
        context.startForegroundService(this)
      }
    }
  }

  // Location callbacks
  private class WarmupLocationCallback : LocationCallback() {
    override fun onLocationResult(result: LocationResult) {
      Logger.instance.d("Received warmup location ${result.lastLocation}")
    }
  }

  /**
   * Holds a reference to the owning service; onStateChanged and handleUserActivityChange set
   * isEnabled to false before each subscribe call that uses it.
   */
  private class ActivityCallback(val service: ForegroundRunningService) :
    LocationUpdateCallback() {}
}
