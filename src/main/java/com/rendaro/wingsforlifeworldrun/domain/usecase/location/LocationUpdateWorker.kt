/*
 * Background worker that fetches one location during a started race when the foreground location
 * service is not active. doWork first checks for that service through its notification ids.
 * Outside a race it then cancels itself; during a race it requests a location and reports success
 * only if one came back. The companion schedules and cancels the work under one unique name, and
 * onStopped requeues it while the race is still started.
 */
package com.rendaro.wingsforlifeworldrun.domain.usecase.location

import android.app.NotificationManager
import android.content.Context
import androidx.hilt.work.HiltWorker
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import com.rendaro.wingsforlifeworldrun.domain.model.PersistableRunningState
import com.rendaro.wingsforlifeworldrun.domain.repository.LocationRepository
import app.repository.RunningStateRepository
import com.rendaro.wingsforlifeworldrun.domain.util.AsyncWorker
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import java.util.concurrent.TimeUnit
import timber.log.Timber

@HiltWorker
class LocationUpdateWorker @AssistedInject constructor(
    @Assisted private val context: Context,
    @Assisted workerParams: WorkerParameters,
    private val runningStateRepository: RunningStateRepository,
    private val locationRepository: LocationRepository,
    private val workManager: WorkManager,
) : AsyncWorker(context, workerParams) {
    override suspend fun doWork(): Result {
        if (isForegroundServiceRunning()) {
            Timber.a("foreground location service already running. returning")
            return Result.success()
        }
        // Outside a started race the unique work is cancelled as well as failed, so no later run
        // is left queued.
        return if (runningStateRepository.state.value !is PersistableRunningState.Started) {
            Timber.a("Not in a race, canceling getting background location")
            cancelWork(workManager)
            Result.failure()
        } else {
            Timber.a("Start getting background location")
            val location = locationRepository.getLocation(true)
            when (location) {
                null -> Result.failure()
                else -> Result.success()
            }
        }
    }

    fun isForegroundServiceRunning(): Boolean {
        val notificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        // A null notification array is treated as the service not running.
        val activeNotifications = notificationManager.activeNotifications ?: return false
        // Running only when notification 102 is shown and notification 101 is not
        if (activeNotifications.none { it.id == 102 }) return false
        if (activeNotifications.any { it.id == 101 }) return false

        return true
    }

    /**
     * Whenever this work is stopped during a started race, another run is queued, so background
     * updates continue during a race.
     */
    override fun onStopped(info: androidx.work.d) {
        if (runningStateRepository.state.value is PersistableRunningState.Started) {
            scheduleWork(workManager)
        }
    }

    companion object {
        /**
         * With KEEP, a new request is ignored while work under this name is still pending or
         * running; each new run waits 10 seconds before starting.
         */
        fun scheduleWork(workManager: WorkManager) {
            Timber.a("Location update worker scheduled")
            workManager.enqueueUniqueWork(
                "LocationUpdateWorker",
                ExistingWorkPolicy.KEEP,
                OneTimeWorkRequestBuilder<LocationUpdateWorker>()
                    .setInitialDelay(10, TimeUnit.SECONDS)
                    .build(),
            )
        }

        /**
         * Cancels by the shared unique name, so it reaches whichever run scheduleWork queued.
         */
        fun cancelWork(workManager: WorkManager) {
            Timber.a("Location update worker canceled")
            workManager.cancelUniqueWork("LocationUpdateWorker")
        }
    }
}
