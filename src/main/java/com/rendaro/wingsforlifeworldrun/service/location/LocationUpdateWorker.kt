/*
 * Gets one background location fix per run while a race is in progress, then schedules itself
 * again to form a repeating chain. A run returns early when notification 102 is showing without
 * notification 101, and stops the chain when the stored run state is not RunningStartedState.
 * Otherwise it checks the location permission and suspends until BackgroundLocationListener, which
 * receives this worker and the continuation, resumes it. After each run, onWorkResult enqueues the
 * next one unless notInRace was set.
 */
package com.rendaro.wingsforlifeworldrun.service.location

import android.Manifest
import android.app.NotificationManager
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.ContextCompat
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkerParameters
import androidx.work.b_2
import com.rendaro.wingsforlifeworldrun.data.ApplicationRunningViewModel
import com.rendaro.wingsforlifeworldrun.data.shared.RunStatePreferences
import com.rendaro.wingsforlifeworldrun.service.AsyncWorker
import com.rendaro.wingsforlifeworldrun.ui.running.RunningStartedState
import kotlinx.coroutines.suspendCancellableCoroutine
import locationclient.FusedLocationClientHolder
import locationlistener.BackgroundLocationListener
import logging.Logger
import workscheduler.WorkScheduler
import java.util.concurrent.TimeUnit
import kotlin.coroutines.resume

class LocationUpdateWorker(
    val context: Context,
    workerParams: WorkerParameters,
    private val runStatePreferences: RunStatePreferences,
    private val applicationRunningViewModel: ApplicationRunningViewModel,
    private val workManager: WorkScheduler
) : AsyncWorker(context, workerParams) {

    /**
     * Set when a run finds no race started and cancels its own unique work.
     */
    @Volatile
    private var notInRace = false

    /**
     * Schedules the next run whatever the result is, unless this run found no race started.
     */
    override fun onWorkResult(result: b_2) {
        if (!notInRace) {
            enqueueWork(workManager)
        }
    }

    override suspend fun doWork(): Result {
        // Skip when the location notification is shown without the running notification.
        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // takeIf yields the array only when id 102 is present and id 101 is absent; in every other
        // case, including a null array, the result is null and work goes on.
        val activeNotifications = notificationManager.activeNotifications?.takeIf { activeNotifications ->
            activeNotifications.find { it.id == 102 } != null
                    && activeNotifications.find { it.id == 101 } == null
        }
        if (activeNotifications != null) {
            Logger.info("foreground location service already running. returning")
            return Result.success()
        }

        if (runStatePreferences.getRunningState() !is RunningStartedState) {
            Logger.info("Not in a race, canceling getting background location")
            Logger.info("Location update worker canceled")
            notInRace = true
            // The flag and the cancel work together: the flag keeps onWorkResult from enqueueing
            // the work again straight after this failure.
            workManager.cancelUniqueWork(TAG)
            return Result.failure()
        }

        Logger.info("Start getting background location")

        // Each branch below resumes the continuation exactly once, or hands it to the listener, so
        // the coroutine never stays suspended by this code.
        return suspendCancellableCoroutine { continuation ->
            try {
                // From Android Q the background permission is checked; on older versions only fine
                // location is checked.
                val permissionCheckResult = ContextCompat.checkSelfPermission(
                    context,
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
                        Manifest.permission.ACCESS_BACKGROUND_LOCATION
                    else {
                        Manifest.permission.ACCESS_FINE_LOCATION
                    }
                )
                if (permissionCheckResult == PackageManager.PERMISSION_GRANTED) {
                    Logger.info("Background location permission granted")
                    FusedLocationClientHolder(context).requestLocation()
                        .addListener(BackgroundLocationListener(this, continuation))
                } else {
                    Logger.warn("background location permission not granted")
                    continuation.resume(Result.failure())
                }
            } catch (exception: Exception) {
                // A failure here leaves notInRace false, so onWorkResult still schedules the next
                // attempt.
                Logger.error("Failed to get background location $exception")
                continuation.resume(Result.failure())
            }
        }
    }

    companion object {
        private const val TAG = "LocationUpdateWorker"

        @JvmStatic
        fun enqueueWork(workManager: WorkScheduler) {
            Logger.info("Location update worker scheduled")
            // The request runs after a 10 second delay, so fixes come at most about every 10
            // seconds plus the time the fix takes. KEEP is passed so that a new request does not
            // replace unfinished work under the same name.
            workManager.enqueueUniqueWork(
                TAG,
                ExistingWorkPolicy.KEEP,
                OneTimeWorkRequest.Builder(LocationUpdateWorker::class.java)
                    .setInitialDelay(10L, TimeUnit.SECONDS)
                    .build()
            )
        }
    }
}
