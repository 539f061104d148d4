/*
 * Drains a local queue of run events in the background, publishing them one at a time through a
 * pub/sub client and deleting each one from the DAO after it is sent. Two unique works run this
 * same class: a periodic keep-alive work and a one-time on-demand work. Each gives up when its
 * counterpart is running. Position events are batched into one payload by the coordinator
 * repository, within limits read from the parsed IoT config for the event's run type. On cleanup
 * the periodic work is re-enqueued, and any delay in the output schedules the next on-demand run,
 * which forms a chain of runs.
 */
package com.rendaro.wingsforlifeworldrun.domain.usecase.pubsub

import android.annotation.SuppressLint
import android.content.Context
import androidx.work.BackoffPolicy
import androidx.work.Data
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import androidx.work.await
import androidx.work.workDataOf
import com.rendaro.wingsforlifeworldrun.domain.datasource.api.IoTConfigParser
import com.rendaro.wingsforlifeworldrun.domain.datasource.api.PubsubApi
import com.rendaro.wingsforlifeworldrun.domain.datasource.database.dao.RunEventDao
import com.rendaro.wingsforlifeworldrun.domain.datasource.datastore.RunConfigPreferences
import com.rendaro.wingsforlifeworldrun.domain.model.MessageType
import com.rendaro.wingsforlifeworldrun.domain.repository.RunEventCoordinatorControlRepository
import com.rendaro.wingsforlifeworldrun.domain.util.AsyncWorker
import com.rendaro.wingsforlifeworldrun.model.race.RunEvent
import com.rendaro.wingsforlifeworldrun.model.race.RunType
import timber.log.Timber
import java.util.concurrent.TimeUnit

/**
 * The collaborators come in through the constructor, so WorkManager's default reflective factory,
 * which only passes context and parameters, cannot build this worker; a worker factory must supply
 * them.
 */
class RunEventWorker(
    context: Context,
    workerParams: WorkerParameters,
    private val workManager: WorkManager,
    private val pubsubClient: PubSubClient,
    private val runEventDao: RunEventDao,
    private val runConfigPreferences: RunConfigPreferences,
    private val runEventCoordinatorControlRepository: RunEventCoordinatorControlRepository
) : AsyncWorker(context, workerParams) {
    companion object {
        private const val EXCLUSIVE_WORK_NAME_INPUT_DATA_KEY =
            "EXCLUSIVE_WORK_NAME_INPUT_DATA_KEY"
        private const val NEXT_WORK_DELAY_IN_SECOND_DATA_KEY =
            "NEXT_WORK_DELAY_IN_SECOND_DATA_KEY"
        private const val PERIODIC_PUBLISHING_WORK_NAME = "RUN_EVENT_PERIODIC_PUBLISHING_WORK"
        private const val ON_DEMAND_PUBLISHING_WORK_NAME = "RUN_EVENT_ONDEMAND_PUBLISHING_WORK"
        /**
         * Used in minutes as both the period and the initial delay; 15 minutes is the smallest
         * period WorkManager allows for periodic work.
         */
        private const val KEEP_ALIVE_INTERVAL = 15L
        /**
         * Fallback delay in seconds before the next on-demand run, used when the queue is empty or
         * the config gives no publish interval.
         */
        private const val nextWorkDelayInSeconds = 10L

        // Each work names the other one as its exclusive counterpart
        private fun schedulePeriodicWork(workManager: WorkManager) {
            val workRequest =
                PeriodicWorkRequestBuilder<RunEventWorker>(KEEP_ALIVE_INTERVAL, TimeUnit.MINUTES)
                    .setInitialDelay(KEEP_ALIVE_INTERVAL, TimeUnit.MINUTES)
                    .setInputData(
                        workDataOf(EXCLUSIVE_WORK_NAME_INPUT_DATA_KEY to ON_DEMAND_PUBLISHING_WORK_NAME)
                    )
                    .setConstraints(AsyncWorker.defaultConstraints())
                    .build()

            // With KEEP, an existing periodic work with this name keeps its schedule and this
            // request is dropped, so calling this from every cleanup does not restart the 15
            // minute timer.
            workManager.enqueueUniquePeriodicWork(
                PERIODIC_PUBLISHING_WORK_NAME,
                ExistingPeriodicWorkPolicy.KEEP,
                workRequest
            )

            Timber.d("Periodic run event work scheduled")
        }

        fun scheduleAdHocWork(workManager: WorkManager, delaySeconds: Long = 10) {
            val workRequest =
                OneTimeWorkRequestBuilder<RunEventWorker>()
                    .setBackoffCriteria(
                        BackoffPolicy.EXPONENTIAL,
                        10000L,
                        TimeUnit.MILLISECONDS
                    )
                    .setInputData(
                        workDataOf(EXCLUSIVE_WORK_NAME_INPUT_DATA_KEY to PERIODIC_PUBLISHING_WORK_NAME)
                    )
                    .setInitialDelay(delaySeconds, TimeUnit.SECONDS)
                    .setConstraints(AsyncWorker.defaultConstraints())
                    .build()

            // With KEEP, an unfinished work that already has this name stays in place, and this
            // request is dropped along with its delay.
            workManager.enqueueUniqueWork(
                ON_DEMAND_PUBLISHING_WORK_NAME,
                ExistingWorkPolicy.KEEP,
                workRequest
            )

            Timber.d("Ad-hoc run event work scheduled with delay $delaySeconds")
        }

        fun getNextWorkDelay(data: Data): Long? {
            // Data stores numbers boxed, so the check uses java.lang.Long; if the key is missing
            // or holds another type, the result is null and no follow-up run is scheduled.
            return if (data.hasKeyWithValueOfType(NEXT_WORK_DELAY_IN_SECOND_DATA_KEY, Long::class.javaObjectType)) {
                data.getLong(NEXT_WORK_DELAY_IN_SECOND_DATA_KEY, 0L)
            } else {
                null
            }
        }
    }

    override suspend fun doWork(): Result {
        return try {
            workImpl()
        } catch (e: Exception) {
            Timber.e("Exception when handling run event $e")
            Result.failure()
        }
    }

    private suspend fun sendPositionUpdate(
        nextRunEvent: RunEvent,
        positionMessageConfig: PubsubApi.PositionMessageConfig?,
        byteSizeLimit: Long
    ): WorkStatus {
        // Defaults apply when no config is found for the tracking mode: 50 positions, 1 second
        // interval and no intermediates.
        val numberOfPositions = positionMessageConfig?.numberOfPositions ?: 50L
        val intervalSeconds = positionMessageConfig?.intervalSeconds ?: 1L
        // For example, an interval of 2 seconds becomes 2000 ms.
        val intervalMillis = TimeUnit.SECONDS.toMillis(intervalSeconds)
        val numberOfIntermediate = positionMessageConfig?.numberOfIntermediate ?: 0L
        val payload =
            runEventCoordinatorControlRepository.createPositionMessage(
                positionMessageConfig,
                numberOfPositions,
                intervalMillis,
                byteSizeLimit,
                numberOfIntermediate
            )
        if (payload != null) {
            // The payload's start and end timestamps mark which stored position rows are removed
            // once the send succeeds.
            val payloadRunEvent = nextRunEvent.copy(data = payload.data)
            return sendRunEvent(payloadRunEvent, payload.startTimestamp, payload.endTimestamp)
        }
        // A missing payload counts as Failed, which workImpl turns into a retry.
        return WorkStatus.Failed
    }

    private suspend fun getIoTConfig(runEvent: RunEvent): PubsubApi.IoTConfig? {
        return runConfigPreferences
            .getIoTConfigs(RunType.from(runEvent.runType))
            ?.let {
                IoTConfigParser.parse(it)
            }
    }

    private suspend fun sendRunEvent(
        nextRunEvent: RunEvent,
        startTimestamp: Long,
        endTimestamp: Long
    ): WorkStatus {
        val workStatus = pubsubClient.sendMessage(nextRunEvent)
        when (workStatus) {
            WorkStatus.Success -> {
                Timber.d("Successfully sent runEvent $nextRunEvent")
                // Rows are deleted only on Success, so a failed send leaves them queued. For
                // single events the start and end are both the event's own timestamp.
                runEventDao.deleteRunEvents(startTimestamp, endTimestamp, nextRunEvent.messageType)

                val messageType = MessageType.valueOf(nextRunEvent.messageType)
                if (messageType == MessageType.stop) {
                    // After a stop message is sent, the client is disconnected.
                    pubsubClient.disconnect()
                }
            }

            else -> {
                Timber.w("Failed to send runEvent $nextRunEvent")
            }
        }

        return workStatus
    }

    @SuppressLint("RestrictedApi")
    private suspend fun workImpl(): Result {
        // Both scheduling methods always set this key, so a missing key means the work was
        // enqueued by some other path.
        if (inputData.hasKeyWithValueOfType(
                EXCLUSIVE_WORK_NAME_INPUT_DATA_KEY,
                String::class.java
            ).not()
        ) {
            Timber.e("Invalid input param for run event work")
            return Result.failure()
        }

        // Skip this run while the counterpart work is still running
        val workName = inputData.getString(EXCLUSIVE_WORK_NAME_INPUT_DATA_KEY)
        if (workName != null) {
            val workInfos = workManager.getWorkInfosForUniqueWork(workName).await()
            for (workInfo in workInfos) {
                if (workInfo.state == WorkInfo.State.RUNNING) {
                    Timber.w("The other work $workName is still running.")
                    // Failure carries no output data, so onCleanup schedules no on-demand run;
                    // only the periodic work will pick the queue up again.
                    return Result.failure()
                }
            }
        }

        Timber.d("Starting run event sending work")
        val runEvent = runEventDao.getNextRunEvent()
        if (runEvent == null) {
            Timber.d("Got empty run event queue")
            // An empty queue still succeeds and hands back a 10 second delay, so polling goes on.
            return Result.success(
                workDataOf(
                    NEXT_WORK_DELAY_IN_SECOND_DATA_KEY to nextWorkDelayInSeconds
                )
            )
        }

        val ioTConfig = getIoTConfig(runEvent)
        val positionMessageConfig = ioTConfig?.getPositionMessageConfig(runEvent.trackingMode)

        val byteSizeLimit = ioTConfig?.byteSizeLimit ?: (100 * 1024L) // 100 KB
        // For example, a config with publishIntervalSeconds of 30 puts the next on-demand run 30
        // seconds later.
        val nextWorkDelaySeconds =
            positionMessageConfig?.publishIntervalSeconds ?: nextWorkDelayInSeconds

        val workStatus =
            when (MessageType.valueOf(runEvent.messageType)) {
                MessageType.position -> {
                    Timber.d("Try sending position update event")
                    sendPositionUpdate(runEvent, positionMessageConfig, byteSizeLimit)
                }

                else -> {
                    Timber.d("Try sending ${runEvent.messageType}")
                    sendRunEvent(runEvent, runEvent.timestamp, runEvent.timestamp)
                }
            }

        return when (workStatus) {
            // Failed retries with backoff; every other status succeeds and passes the delay to
            // onCleanup.
            WorkStatus.Failed -> Result.retry()
            else -> {
                Result.success(
                    workDataOf(
                        NEXT_WORK_DELAY_IN_SECOND_DATA_KEY to nextWorkDelaySeconds
                    )
                )
            }
        }
    }

    override fun onCleanup(output: Data?) {
        Timber.d("run event job cleanup")
        // Runs on every cleanup, so the periodic work is enqueued again if it was missing.
        schedulePeriodicWork(workManager)
        output?.let {
            // No output, or output without the delay key, leaves only the periodic work to
            // continue.
            getNextWorkDelay(it)?.let { delay ->
                Timber.d("Delay $delay seconds to schedule next run event job")
                scheduleAdHocWork(workManager, delay)
            }
        }
    }
}
