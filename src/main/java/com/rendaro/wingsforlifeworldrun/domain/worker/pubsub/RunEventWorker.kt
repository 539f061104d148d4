/*
 * Publishes a run's queued start, stop and other run events and its recorded positions to the IoT
 * client, one message per worker execution. workImpl first refuses to run while the paired unique
 * work is RUNNING. It then sends whichever of the oldest queued event or position batch is older,
 * and reports a delay in its output Data. onWorkFinished turns that output into the next ad-hoc
 * run and keeps a 15-minute periodic run scheduled. The periodic and ad-hoc requests each name the
 * other in their input data, so the two chains check each other instead of publishing at the same
 * time.
 */
package com.rendaro.wingsforlifeworldrun.domain.worker.pubsub

import logging.Logger
import android.content.Context
import androidx.work.BackoffPolicy
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.ExistingWorkPolicy
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import androidx.concurrent.futures.await
import androidx.work.Data
import androidx.work.ListenableWorker
import androidx.work.OneTimeWorkRequest
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkRequest
import app.config.CoordinatorConfigs
import com.rendaro.wingsforlifeworldrun.domain.worker.pubsub.PositionGate.toGatedPositionItem
import app.config2.FilteredPositionEventData
import app.repository.IoTClientRepository
import com.google.firebase.FirebaseException
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.rendaro.wingsforlifeworldrun.domain.datasource.database.dao.PositionDao
import com.rendaro.wingsforlifeworldrun.domain.datasource.database.dao.RunEventDao
import com.rendaro.wingsforlifeworldrun.domain.datasource.datastore.RunConfigPreferences
import com.rendaro.wingsforlifeworldrun.domain.model.MessageType
import com.rendaro.wingsforlifeworldrun.domain.util.AsyncWorker
import com.rendaro.wingsforlifeworldrun.model.pubsub.CoordinatorConfig
import com.rendaro.wingsforlifeworldrun.model.pubsub.GatedPositionItem
import com.rendaro.wingsforlifeworldrun.model.pubsub.PositionData
import com.rendaro.wingsforlifeworldrun.model.pubsub.PositionItem
import com.rendaro.wingsforlifeworldrun.model.race.RunEvent
import com.rendaro.wingsforlifeworldrun.model.race.RunType
import com.squareup.moshi.Moshi
import message.RunPositionsMessage
import java.util.concurrent.ExecutionException
import java.util.concurrent.TimeUnit

/**
 * Collaborators arrive through the constructor rather than the WorkManager default signature, so a
 * custom worker factory must build it; moshi is used only to create the position payload adapter.
 */
class RunEventWorker(
    context: Context, workerParams: WorkerParameters,
    private val workManager: WorkManager,
    private val ioTClientRepository: IoTClientRepository,
    private val runEventDao: RunEventDao,
    private val runPositionDao: PositionDao,
    private val runConfigPreferences: RunConfigPreferences,
    private val crashlytics: FirebaseCrashlytics,
    moshi: Moshi
) : AsyncWorker(context, workerParams) {

    /**
     * Lazy so the adapter is created on first serialization and then reused for every resize pass
     * in collectAndSendLocationUpdates.
     */
    private val positionDataJsonAdapter = lazy { moshi.adapter(PositionData::class.java) }

    /**
     * Runs after each execution. KEEP leaves an already enqueued periodic request untouched, so
     * calling this on every execution does not reset its 15-minute schedule.
     */
    override fun onWorkFinished(result: Data?) {
        Logger.debug("run event job cleanup")
        // Keep a periodic run event work scheduled every 15 minutes
        workManager.enqueueUniquePeriodicWork(
            "RUN_EVENT_PERIODIC_PUBLISHING_WORK",
            ExistingPeriodicWorkPolicy.KEEP,
            PeriodicWorkRequest.Builder(RunEventWorker::class.java, 15L, TimeUnit.MINUTES)
                .setInitialDelay(15L, TimeUnit.MINUTES)
                .setInputData(Data.Builder().putString("EXCLUSIVE_WORK_NAME_INPUT_DATA_KEY", "RUN_EVENT_ONDEMAND_PUBLISHING_WORK").build())
                .setConstraints(connectedConstraints)
                .build()
        )
        Logger.debug("Periodic run event work scheduled")
        // Failure outputs and some retries carry no delay key, so nothing ad-hoc is scheduled for
        // them and only the periodic work (or WorkManager's backoff) brings the worker back.
        if (result != null) {
            val nextPeriodicWorkDelaySeconds: Long? =
                if (result.hasKeyWithValueOfType("NEXT_WORK_DELAY_IN_SECOND_DATA_KEY", Long::class.javaObjectType)) {
                    val value = result.keyValueMap["NEXT_WORK_DELAY_IN_SECOND_DATA_KEY"]
                    // The type check above already proved a Long is stored, so the 0L branch only
                    // guards the cast.
                    if (value is Long) value else 0L
                } else {
                    null
                }
            if (nextPeriodicWorkDelaySeconds != null) {
                Logger.debug("Delay $nextPeriodicWorkDelaySeconds seconds to schedule next run event job")
                // For example, a successful position send with minTimeBetweenMessages 30 queues
                // the next ad-hoc run 30 seconds later.
                Scheduler.scheduleAdHocWork(workManager, nextPeriodicWorkDelaySeconds)
            }
        }
    }

    /**
     * Any exception from the DAOs, the repository or MessageType.valueOf ends as a plain failure,
     * which WorkManager does not retry.
     */
    override suspend fun doWork(): ListenableWorker.Result {
        return try {
            workImpl()
        } catch (exception: Exception) {
            Logger.error("Exception when handling run event $exception")
            ListenableWorker.Result.failure()
        }
    }

    companion object Scheduler {
        /**
         * KEEP means a call while an ad-hoc request is still pending or running is ignored, so at
         * most one ad-hoc chain exists and its original delay stands.
         */
        fun scheduleAdHocWork(workManager: WorkManager, delaySeconds: Long) {

            workManager.enqueueUniqueWork(
                "RUN_EVENT_ONDEMAND_PUBLISHING_WORK",
                ExistingWorkPolicy.KEEP,
                listOf(OneTimeWorkRequest.Builder(RunEventWorker::class.java)
                    .setBackoffCriteria(BackoffPolicy.EXPONENTIAL, WorkRequest.DEFAULT_BACKOFF_DELAY_MILLIS, TimeUnit.MILLISECONDS)
                    .setInputData(Data.Builder().putString("EXCLUSIVE_WORK_NAME_INPUT_DATA_KEY", "RUN_EVENT_PERIODIC_PUBLISHING_WORK").build())
                    .setInitialDelay(delaySeconds, TimeUnit.SECONDS)
                    .setConstraints(AsyncWorker.connectedConstraints)
                    .build()))
            Logger.debug("Ad-hoc run event work scheduled with delay $delaySeconds")
        }
    }

    suspend fun workImpl(): ListenableWorker.Result {

        // Requests built by scheduleAdHocWork and onWorkFinished always carry this key, so a
        // request without it did not come from either scheduler.
        if (!inputData.hasKeyWithValueOfType("EXCLUSIVE_WORK_NAME_INPUT_DATA_KEY", String::class.java)) {
            Logger.error("Invalid input param for run event work")
            return ListenableWorker.Result.failure()
        }
        val lastJobId =
            inputData.getString("EXCLUSIVE_WORK_NAME_INPUT_DATA_KEY")

        // lastJobId is the unique name of the other chain; if any of its WorkInfos is RUNNING this
        // run gives up, leaving the next attempt to the running one's own rescheduling.
        lastJobId?.let {
            val listenableFuture = workManager.getWorkInfosForUniqueWork(it)
            // A finished future is read synchronously; otherwise the coroutine suspends on it
            // instead of blocking the worker thread.
            val workInfos: List<WorkInfo>? = if (listenableFuture.isDone) {
                try {
                    listenableFuture.get()
                } catch (e: ExecutionException) {
                    // Unwrap the ExecutionException so that the caller sees the
                    // same exception type as the input `listenableFuture` (which is useful for
                    // debugging).
                    throw e.cause ?: e
                }
            } else {
                listenableFuture.await()
            }

            val lastJob = workInfos?.find { it.state == WorkInfo.State.RUNNING }
            if (lastJob != null) {
                Logger.warn("The other work $lastJobId is still running.")
                return ListenableWorker.Result.failure()
            }
        }

        Logger.debug("Starting run event sending work")
        /*
        1. Send whichever of the queued run event and position item was created first
            1.1. On success, update the run event in the local DB
            1.2 If it fails, return Result.retry
        2. Position items are sent in batches and deleted from the DB once published
         */

        val event: RunEvent? = runEventDao.getLatest()
        // Both DAO calls return one queued item each; the order they apply is defined by the DAO
        // queries.
        val position = runPositionDao.getLatest()

        return if (event != null && position == null) {
            sendRunEvent(event)
        } else if (event == null && position != null) {
            collectAndSendLocationUpdates(position)
        } else if (event != null && position != null) {
            // Ties go to positions: the event is sent only when its timestamp is strictly earlier.
            if (event.timestampInMilliseconds < position.timestampInMilliseconds) {
                sendRunEvent(event)
            } else {
                collectAndSendLocationUpdates(position)
            }
        } else {
            // Don't have event and position data queued up
            Logger.debug("Got empty run event and position queue")
            // With nothing queued the worker polls again in 10 seconds.
            ListenableWorker.Result.success(
                Data.Builder().putLong("NEXT_WORK_DELAY_IN_SECOND_DATA_KEY", 10L).build())

        }
    }


    /**
     * Builds one size-limited position batch for the run of positionItem and publishes it. Each
     * value read from the first position message configuration falls back to a fixed default when
     * no IoT config is stored for the run type.
     */
    internal suspend fun collectAndSendLocationUpdates(positionItem: PositionItem): ListenableWorker.Result {
        val ioTConfig = getIoTConfig(positionItem.isTrainingRun)
        val positionMessageConfig = ioTConfig?.positionMessageConfiguration?.firstOrNull()
        val runPositionEventPayloadMaxBytes = ioTConfig?.maxMessageSizeInByte ?: 102400L
        val delayInSeconds = positionMessageConfig?.minTimeBetweenMessages ?: 10L
        val runId = positionItem.localRunId
        Logger.debug("Try sending position item for $runId")
        val maxItemCount = positionMessageConfig?.maxCount ?: 50L
        val minSendingIntervalSeconds = positionMessageConfig?.minTimeBetweenPoint ?: 1L
        val minSendingDistanceM = positionMessageConfig?.minDistanceBetweenPoint ?: 0L
        // The minimum spacing is passed in milliseconds, e.g. minTimeBetweenPoint 2 becomes 2000,
        // together with the run id, item cap and minimum distance in metres.
        val pushRunPositions =
            runPositionDao.getIotUnpublishedSpaced(runId, maxItemCount, TimeUnit.SECONDS.toMillis(minSendingIntervalSeconds), minSendingDistanceM)

        val filteredPositionEventData: FilteredPositionEventData? = pushRunPositions?.let { gatedPositionItems ->
            if (pushRunPositions.isNotEmpty()) {
                // Raw position and raw distance fields follow the configuration, while debug data
                // and times are included only for training runs.
                var outputItems: List<GatedPositionItem> = gatedPositionItems.map { item ->
                    item.toGatedPositionItem(
                        includeRawPosition = positionMessageConfig?.positionRaw ?: false,
                        includeRawDistance = positionMessageConfig?.meterRaw ?: false,
                        includeDebugData = item.isTrainingRun,
                        includeTimes = item.isTrainingRun,
                    )
                }

                var payloadJson = positionDataJsonAdapter.value.toJson(PositionData(outputItems))
                val positionDataSize = payloadJson.toByteArray().size.toLong()
                if (positionDataSize >= runPositionEventPayloadMaxBytes) {
                    // If positionData json length is over the max bytes already, drop extra position items
                    val numberOfItemToKeep = outputItems.size * runPositionEventPayloadMaxBytes / positionDataSize
                    // Keeps the share of items that would fit if every item serialized to the same
                    // size; with 50 items at 150000 bytes and a 102400 limit, 50 * 102400 / 150000
                    // is 34 after Long division, so 16 items are dropped.
                    outputItems =
                        outputItems.dropLast(outputItems.size - numberOfItemToKeep.toInt())
                    // Due to json arrayAdapter can be different in size than just summing up each position data ,
                    // make sure we have the json payload size within the max allowed size by removing extra item one by one
                    payloadJson = positionDataJsonAdapter.value.toJson(PositionData(outputItems))
                    var payloadSize = payloadJson.toByteArray().size.toLong()

                    // The limit is exclusive: a payload of exactly runPositionEventPayloadMaxBytes
                    // still loses another item.
                    while (payloadSize >= runPositionEventPayloadMaxBytes) {
                        outputItems = outputItems.dropLast(1)
                        payloadJson = positionDataJsonAdapter.value.toJson(
                            PositionData(
                                outputItems
                            )
                        )
                        payloadSize = payloadJson.toByteArray().size.toLong()
                    }
                }
                // The first and last kept items' timestamps bound the range marked as published
                // after a successful send, so items dropped for size stay unpublished and are
                // picked up by a later run.
                FilteredPositionEventData(payloadJson, outputItems.first().timestampInMilliseconds, outputItems.last().timestampInMilliseconds)
            } else {
                null
            }
        }

        // A null or empty query result is treated like a failed publish, so the worker retries
        // with backoff instead of scheduling by delay.
        val result = if (filteredPositionEventData == null) {
            WorkStatus.Failed
        } else {
            val payload = RunPositionsMessage(
                runId,
                positionItem.isTrainingRun,
                filteredPositionEventData.jsonString
            )
            sendRunPositions(payload, filteredPositionEventData.startTimestampInMilliseconds, filteredPositionEventData.endTimestampInMilliseconds)
        }


        // Unlike sendRunEvent, any non-Failed status from sendRunPositions counts as success here
        // and schedules the next run after delayInSeconds.
        return if (result == WorkStatus.Failed) return ListenableWorker.Result.retry()
        else ListenableWorker.Result.success(
            Data.Builder().putLong("NEXT_WORK_DELAY_IN_SECOND_DATA_KEY", delayInSeconds).build())
    }

    /**
     * Returns null when no coordinator configs are stored for the run type, which makes callers
     * use their defaults.
     */
    suspend fun getIoTConfig(isTrainingRun: Boolean): CoordinatorConfig.IoTConfig? {
        val runType = RunType.fromBoolean(isTrainingRun)
        return runConfigPreferences.getCoordinatorConfigs(runType)?.let { CoordinatorConfigs.findIoTConfig(it) }
    }

    /**
     * Publishes one run event and, on success, records it through insertNamed with its timestamp,
     * local run id and type.
     */
    internal suspend fun sendRunEvent(runEvent: RunEvent): ListenableWorker.Result {
        val ioTConfig = getIoTConfig(runEvent.isTrainingRun)
        val positionMessageConfig = ioTConfig?.positionMessageConfiguration?.firstOrNull()
        // Delay in seconds before the next run event work
        val delayInSeconds = positionMessageConfig?.minTimeBetweenMessages ?: 10L

        Logger.debug("Try sending event ${runEvent.type} for ${runEvent.localRunId}")
        val workStatus = ioTClientRepository.publishRunEvent(runEvent)
        when (workStatus) {
            WorkStatus.Success -> {
                Logger.info("Successfully published ${runEvent.type} for local run id ${runEvent.localRunId}")
                // MessageType.valueOf throws IllegalArgumentException when the stored type names
                // no constant; doWork turns that into failure after the event has already been
                // published.
                runEventDao.insertNamed(runEvent.timestampInMilliseconds, runEvent.localRunId, runEvent.type)
                // Disconnect the client once the `stop` event is published.
                if (MessageType.valueOf(runEvent.type) == MessageType.stop) ioTClientRepository.disconnect()
            }

            else -> {
                // push to crashlytics
                crashlytics.log(runEvent.toString())
                val e = FirebaseException("Failed to send runEvent")
                crashlytics.recordException(e)
                Logger.warn("Failed to send runEvent $runEvent")
            }
        }

        // Only WorkStatus.Failed retries. Any other non-success status is still reported to
        // Crashlytics, but it returns Result.success with the delay, so the next ad-hoc work is
        // scheduled as usual.
        return if (workStatus == WorkStatus.Failed) return ListenableWorker.Result.retry()
        else ListenableWorker.Result.success(
            Data.Builder().putLong("NEXT_WORK_DELAY_IN_SECOND_DATA_KEY", delayInSeconds).build())
    }

    /**
     * Publishes one position batch and returns the repository's status unchanged so the caller
     * decides between retry and success.
     */
    suspend fun sendRunPositions(
        message: RunPositionsMessage, startTimestamp: Long, endTimestamp: Long,
    ): WorkStatus {
        val workStatus = ioTClientRepository.publishRunPositions(message)

        when (workStatus) {
            WorkStatus.Success -> {
                Logger.info("Successfully published for local run id ${message.localRunId} start $startTimestamp and end $endTimestamp")
                // Published flags are set only for this run id and only inside the given
                // inclusive-or-exclusive range the DAO defines, so other runs' positions are not
                // touched.
                runPositionDao.markIotPublishedBetween(startTimestamp, endTimestamp, message.localRunId)
            }
            else -> {
                crashlytics.log(message.toString())
                val e = FirebaseException("Failed to send positionEvent")
                crashlytics.recordException(e)
                Logger.warn("Failed to send positionEvent $message")
            }
        }

        // Failures are reported to Crashlytics here but not retried here;
        // collectAndSendLocationUpdates maps WorkStatus.Failed to a retry.
        return workStatus
    }
}
