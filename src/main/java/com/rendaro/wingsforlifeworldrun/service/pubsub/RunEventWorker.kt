/*
 * Publishes queued run events from the RunEventDao through PubSubClient as WorkManager work.
 * doWork delegates to workImpl, which first fails if the other unique work is running, then sends
 * the next event. Position events are merged into one batched message and the other types go
 * alone; on success the covered rows are marked sent. Each success result carries a delay in
 * seconds, and onWorkResult uses it to append the next one-time run, while also keeping a
 * 15-minute periodic run enqueued. The periodic request carries the on-demand work name and the
 * one-time request carries the periodic name, so each can see whether the other is running.
 */
package com.rendaro.wingsforlifeworldrun.service.pubsub

import android.content.Context
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.DirectExecutor
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import androidx.work.hasKeyWithValueOfType
import androidx.work.workDataOf
import com.rendaro.wingsforlifeworldrun.data.network.PubsubApi
import com.rendaro.wingsforlifeworldrun.data.pubsub.PositionData
import com.rendaro.wingsforlifeworldrun.data.pubsub.PositionItem
import com.rendaro.wingsforlifeworldrun.data.shared.RunConfigPreferences
import com.rendaro.wingsforlifeworldrun.data.shared.RunType
import com.rendaro.wingsforlifeworldrun.domain.entity.RunEvent
import com.rendaro.wingsforlifeworldrun.service.AsyncWorker
import com.squareup.moshi.Moshi
import dao.RunEventDao
import iot.IoTConfigParser
import kotlinx.coroutines.suspendCancellableCoroutine
import timber.log.Timber
import java.util.concurrent.ExecutionException
import java.util.concurrent.TimeUnit

class RunEventWorker(
    context: Context,
    workerParams: WorkerParameters,
    private val workManager: WorkManager,
    private val pubSubClient: PubSubClient,
    private val runEventDao: RunEventDao,
    private val runConfigPreferences: RunConfigPreferences,
    moshi: Moshi
) : AsyncWorker(context, workerParams) {

    /**
     * Parses each stored position payload into one item of the batch.
     */
    private val positionItemAdapter = moshi.adapter(PositionItem::class.java)
    /**
     * Serializes the whole batch into the single payload that is published.
     */
    private val positionDataAdapter = moshi.adapter(PositionData::class.java)

    override fun onWorkResult(data: Data?) {
        Timber.i("run event job cleanup")
        // Built and enqueued on every call, but KEEP leaves an existing periodic work under this
        // name untouched, so its schedule is not reset. The initial delay puts the first periodic
        // run a full interval after enqueueing.
        val periodicPublishingWorkRequest =
            PeriodicWorkRequestBuilder<RunEventWorker>(
                REPEAT_INTERVAL_IN_MINUTES,
                TimeUnit.MINUTES
            )
                .setInitialDelay(REPEAT_INTERVAL_IN_MINUTES, TimeUnit.MINUTES)
                .setInputData(
                    workDataOf(
                        EXCLUSIVE_WORK_NAME_INPUT_DATA_KEY to RUN_EVENT_ONDEMAND_PUBLISHING_WORK
                    )
                )
                .setConstraints(CONSTRAINTS).build()

        workManager.enqueueUniquePeriodicWork(
            RUN_EVENT_PERIODIC_PUBLISHING_WORK,
            ExistingPeriodicWorkPolicy.KEEP,
            periodicPublishingWorkRequest
        )

        Timber.i("Periodic run event work scheduled")

        // Null data schedules only the periodic work.
        data?.let {

            // Of the results built in this class, only success carries this key; retry and failure
            // have no output, so no ad-hoc run follows them.
            var delayInSecond = if (it.hasKeyWithValueOfType<Long>(NEXT_WORK_DELAY_IN_SECOND_DATA_KEY)) {
                it.getLong(NEXT_WORK_DELAY_IN_SECOND_DATA_KEY, 0)
            } else null

            // If the previous on-demand work failed or was cancelled, APPEND_OR_REPLACE replaces
            // it rather than chaining onto that state.
            delayInSecond?.let {
                Timber.i("Delay $it seconds to schedule next run event job")
                // Appended to any unfinished on-demand work, so it starts once that work finishes.
                scheduleAdHocRun(workManager, it, ExistingWorkPolicy.APPEND_OR_REPLACE)
            }
        }
    }

    /**
     * Any exception ends the work as failure, not retry, so no backoff applies.
     */
    override suspend fun doWork(): Result {
        return try {
            workImpl()
        } catch (exception: Exception) {
            Timber.e("Exception when handling run event $exception")
            Result.failure()
        }
    }

    /**
     * Chooses the demo or regular run configuration. The result is null when no configuration is
     * stored, parsing yields null or the list is empty; otherwise it is the first position message
     * configuration.
     */
    private suspend fun getPositionMessageConfig(runEvent: RunEvent): PubsubApi.PositionMessageConfig? {
        return runConfigPreferences.getCoordinatorConfigs(RunType.from(isDemoRun = runEvent.demoRun))?.let {
            IoTConfigParser.parse(it)?.positionMessageConfiguration?.firstOrNull()
        }
    }

    private suspend fun workImpl(): Result {

        // Default gap before the next run when the configuration gives none or the queue is empty.
        var delayInSecond = 10L
        // Without this key the work cannot tell which other work to check, so it fails.
        if (!inputData.hasKeyWithValueOfType<String>(EXCLUSIVE_WORK_NAME_INPUT_DATA_KEY)) {
            Timber.e("Invalid input param for run event work")
            return Result.failure()
        }

        val exclusiveWorkName = inputData.getString(EXCLUSIVE_WORK_NAME_INPUT_DATA_KEY)
        if (exclusiveWorkName != null) {
            val workInfosFuture = workManager.getWorkInfosForUniqueWork(exclusiveWorkName)
            // The fast path reads a completed future directly and unwraps ExecutionException the
            // same way FutureCompletionRunnable does.
            val workInfos = if (workInfosFuture.isDone) {
                try {
                    workInfosFuture.get()
                } catch (exception: ExecutionException) {
                    throw exception.cause ?: exception
                }
            } else {
                // Suspend until the future completes, cancelling it if the coroutine is cancelled
                suspendCancellableCoroutine<List<WorkInfo>> { continuation ->
                    workInfosFuture.addListener(
                        FutureCompletionRunnable(continuation, workInfosFuture),
                        DirectExecutor.INSTANCE
                    )
                    continuation.invokeOnCancellation { workInfosFuture.cancel(false) }
                }
            }
            // Only RUNNING counts; an enqueued or blocked other work does not stop this one.
            // Failing here keeps the two works from sending the same queue at once.
            if (workInfos != null && workInfos.any { workInfo -> workInfo.state == WorkInfo.State.RUNNING }) {
                Timber.w("The other work $exclusiveWorkName is still running.")
                return Result.failure()
            }
        }

        Timber.i("Starting run event sending work")
        // An empty queue is a success, so the next run is still scheduled with the 10-second
        // default.
        val nextRunEvent = runEventDao.getNextRunEvent() ?: run {
            Timber.i("Got empty run event queue")
            return Result.success(workDataOf(NEXT_WORK_DELAY_IN_SECOND_DATA_KEY to delayInSecond))
        }

        val positionMessageConfig = getPositionMessageConfig(nextRunEvent)
        // For example, minTimeBetweenMessages = 30 makes the next ad-hoc run start 30 seconds
        // after this one.
        positionMessageConfig?.let {summary ->
            summary.minTimeBetweenMessages?.let {
                delayInSecond = it
            }
        }

        // An unknown type makes valueOf throw, which doWork turns into failure; the event stays in
        // the queue.
        val status = when (MessageType.valueOf(nextRunEvent.type)) {
            MessageType.position -> {
                Timber.i("Try sending position update event")
                // Up to 50 events per message when the configuration gives no maxCount.
                val batchSize = positionMessageConfig?.maxCount ?: 50L
                runEventDao.getRunEventsBatch(batchSize)?.let {
                    // An unparseable row is deleted so it cannot block later batches, and it is
                    // dropped from the list.
                    val positionList = it.mapNotNull { eachRunEvent ->
                        try {
                            positionItemAdapter.fromJson(eachRunEvent.payload)
                        } catch (exception: Exception) {
                            Timber.e("Failed to parse json $eachRunEvent")
                            runEventDao.deleteRunEvent(eachRunEvent.timestamp, eachRunEvent.type)
                            null
                        }
                    }
                    // A batch with no parseable rows becomes a retry; because those rows were
                    // deleted, the next attempt reads fresh ones.
                    if (positionList.isEmpty()) {
                        WorkStatus.Failed
                    } else {
                        // Keeps the first event's metadata but replaces its payload with the
                        // combined position list.
                        val positionUpdateEvent = RunEvent(
                            timestamp = nextRunEvent.timestamp,
                            id = nextRunEvent.id,
                            distanceInMeters = nextRunEvent.distanceInMeters,
                            demoRun = nextRunEvent.demoRun,
                            type = nextRunEvent.type,
                            payload = positionDataAdapter.toJson(PositionData(data = positionList)),
                            published = nextRunEvent.published
                        )
                        // The marked range runs from the first to the last row as the DAO returned
                        // them, including rows dropped for bad JSON.
                        sendRunEvent(
                            positionUpdateEvent,
                            it.first().timestamp,
                            it.last().timestamp
                        )
                    }
                } ?: WorkStatus.Failed

            }
            else -> {
                Timber.i("Try sending ${nextRunEvent.type}")
                // A non-position event covers a single timestamp, so only it is marked sent.
                sendRunEvent(
                    nextRunEvent,
                    nextRunEvent.timestamp,
                    nextRunEvent.timestamp
                )
            }
        }

        // Retry reruns the same request with its backoff. For example, a one-time run is retried
        // after about 10, then 20, then 40 seconds. Any other status counts as success.
        return when (status) {
            WorkStatus.Failed -> Result.retry()
            else -> Result.success(workDataOf(NEXT_WORK_DELAY_IN_SECOND_DATA_KEY to delayInSecond))
        }
    }

    /**
     * Only on Success are the rows of this type between the two timestamps marked sent; on any
     * other status they stay queued and are picked up again. A sent stop event also disconnects
     * the client.
     */
    private suspend fun sendRunEvent(runEvent: RunEvent, startTimeStamp: Long, endTimeStamp: Long): WorkStatus {
        val status = pubSubClient.sendMessage(runEvent)
        when (status) {
            WorkStatus.Success -> {
                Timber.i("Successfully sent runEvent $runEvent")
                runEventDao.markRunEventsSent(startTimeStamp, endTimeStamp, runEvent.type)
                if (MessageType.valueOf(runEvent.type) == MessageType.stop) {
                    pubSubClient.disconnect()
                }
            }
            else -> {
                Timber.w("Failed to send runEvent $runEvent")
            }
        }
        return status
    }

    companion object {

        private const val EXCLUSIVE_WORK_NAME_INPUT_DATA_KEY = "EXCLUSIVE_WORK_NAME_INPUT_DATA_KEY"
        private const val NEXT_WORK_DELAY_IN_SECOND_DATA_KEY = "NEXT_WORK_DELAY_IN_SECOND_DATA_KEY"
        private const val RUN_EVENT_ONDEMAND_PUBLISHING_WORK = "RUN_EVENT_ONDEMAND_PUBLISHING_WORK"
        private const val RUN_EVENT_PERIODIC_PUBLISHING_WORK = "RUN_EVENT_PERIODIC_PUBLISHING_WORK"
        /**
         * Fifteen minutes is the shortest interval WorkManager allows for periodic work.
         */
        private const val REPEAT_INTERVAL_IN_MINUTES = 15L

        /**
         * Both requests wait for a connected network before running.
         */
        private val CONSTRAINTS =
            Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build()

        /**
         * KEEP drops the new request while an on-demand run with this name is still pending or
         * running.
         */
        fun scheduleAdHocRun(workManager: WorkManager, delayInSeconds: Long) =
            scheduleAdHocRun(workManager, delayInSeconds, ExistingWorkPolicy.KEEP)

        private fun scheduleAdHocRun(workManager: WorkManager, delayInSeconds: Long, policy: ExistingWorkPolicy) {
            // Exponential backoff starting at 10 seconds governs retries of this one-time run.
            val adHocWorkRequest =
                OneTimeWorkRequestBuilder<RunEventWorker>()
                    .setBackoffCriteria(
                        BackoffPolicy.EXPONENTIAL,
                        10_000,
                        TimeUnit.MILLISECONDS
                    )
                    .setInputData(
                        workDataOf(
                            EXCLUSIVE_WORK_NAME_INPUT_DATA_KEY to RUN_EVENT_PERIODIC_PUBLISHING_WORK
                        )
                    )
                    .setInitialDelay(delayInSeconds, TimeUnit.SECONDS)
                    .setConstraints(CONSTRAINTS)
                    .build()

            // The unique on-demand name lets policy decide between keeping, appending to or
            // replacing earlier ad-hoc runs.
            workManager.enqueueUniqueWork(
                RUN_EVENT_ONDEMAND_PUBLISHING_WORK,
                policy,
                adHocWorkRequest
            )

            Timber.i("Ad-hoc run event work scheduled with delay $delayInSeconds")
        }
    }
}
