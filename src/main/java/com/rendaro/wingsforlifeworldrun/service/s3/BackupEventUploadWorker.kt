/*
 * Uploads a backup of locally stored run events and positions to an S3 URL as a WorkManager job.
 * enqueue schedules one unique job, replacing any pending one, with a Boolean input that flags a
 * prep run. doWork then walks a chain: run token from TokenProviderFactory, coordinator URL from
 * the global config, coordinator config from PubsubInteractor, and the S3 URL parsed from that
 * config. Any missing link fails the job for good; only a failed upload asks for a retry.
 */
package com.rendaro.wingsforlifeworldrun.service.s3

import android.content.Context
import androidx.work.Constraints
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import androidx.work.hasKeyWithValueOfType
import com.rendaro.wingsforlifeworldrun.data.shared.RunType
import com.rendaro.wingsforlifeworldrun.data.shared.UserPreferences
import com.rendaro.wingsforlifeworldrun.domain.interactor.PubsubInteractor
import com.rendaro.wingsforlifeworldrun.service.pubsub.MessageType
import fg.TokenProviderFactory
import gg.EventPayloadMapper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext
import logging.Logger
import rf.RunEventDao
import tf.IoTConfigParser

class BackupEventUploadWorker(
    context: Context,
    workerParams: WorkerParameters,
    private val runEventDao: RunEventDao,
    private val tokenProviderFactory: TokenProviderFactory,
    private val userPreferences: UserPreferences,
    private val pubsubInteractor: PubsubInteractor
) : CoroutineWorker(context, workerParams) {

    /**
     * The whole chain runs on Dispatchers.IO; every early return below ends the work with failure,
     * so WorkManager does not rerun it.
     */
    override suspend fun doWork(): Result = withContext(Dispatchers.IO) {
        // The key must be present with a Boolean value; without this check the flag below would
        // silently default to false.
        if (!inputData.hasKeyWithValueOfType<Boolean>(INPUT_DATA_ARGUMENT_IS_PREP_RUN)) {
            Logger.log.error("Invalid input param for backup work")
            return@withContext Result.failure()
        }
        val isPrepRun = inputData.keyValueMap[INPUT_DATA_ARGUMENT_IS_PREP_RUN] as? Boolean ?: false
        val runType = RunType.from(isPrepRun)

        val runToken = tokenProviderFactory.getToken(runType, false)
        if (runToken == null) {
            Logger.log.error("Failed to get run token for s3 upload")
            return@withContext Result.failure()
        }

        val globalConfig = userPreferences
            .getGlobalConfig()
            .first()
            ?.coordinator
            ?.url

        if (globalConfig == null) {
            Logger.log.error("Failed to get coordinator url for s3 upload")
            return@withContext Result.failure()
        }

        val coordinatorConfig = pubsubInteractor.getAndSaveCoordinatorConfigs(runType, globalConfig, runToken)

        if (coordinatorConfig == null) {
            Logger.log.error("Failed to get coordinator config for s3 upload")
            return@withContext Result.failure()
        }

        val s3Url = IoTConfigParser
            .s3Config(coordinatorConfig)
            ?.url

        if (s3Url == null) {
            Logger.log.error("Failed to get s3 url")
            return@withContext Result.failure()
        }

        val positions = runEventDao.positions()
        Logger.log.debug("backing up ${positions?.size} and $positions")
        val events = runEventDao.events()
            .orEmpty()
            .mapNotNull { event ->
                val eventData = EventPayloadMapper.map(event.type, event.payload)
                eventData?.let {
                    mapOf(
                        "eventType" to event.type,
                        "eventData" to eventData
                    )
                }
            }
        val eventPositions = positions
            .orEmpty()
            .mapNotNull { event ->
                EventPayloadMapper.map(MessageType.position.name, event.payload)
            }

        // Example: two mappable events and no positions give an events list with two entries and
        // an empty positions list, and the upload still runs.
        val payload = mapOf(
            "events" to events,
            "positions" to eventPositions
        )

        Logger.log.debug("got backup json $payload")

        val isUploadSuccessful = pubsubInteractor.uploadBackupEvent(s3Url, payload)

        // Only an upload failure is retried; WorkManager reruns the job later, still under the
        // connected-network constraint.
        if (isUploadSuccessful) {
            Logger.log.info("successfully uploaded to s3")
            return@withContext Result.success()
        } else {
            Logger.log.warn("Failed to upload to s3")
            return@withContext Result.retry()
        }
    }

    companion object {
        /**
         * Shared by every request, so a job starts only while a network connection is available.
         */
        private val constraints = Constraints.Builder()
            .setRequiredNetworkType(NetworkType.CONNECTED)
            .build()

        /**
         * runType is stored under the prep-run key, so true marks a prep run.
         */
        fun enqueue(workManager: WorkManager, runType: Boolean) {
            val inputData = Data.Builder().apply {
                putBoolean(INPUT_DATA_ARGUMENT_IS_PREP_RUN, runType)
            }.build()
            val uploadWorkRequest: OneTimeWorkRequest =
                OneTimeWorkRequestBuilder<BackupEventUploadWorker>()
                    .setConstraints(constraints)
                    .setInputData(inputData)
                    .build()

            // REPLACE under one fixed name means a newer enqueue cancels a still pending or
            // running backup, leaving at most one backup job.
            workManager.enqueueUniqueWork(
                WORK_TAG,
                ExistingWorkPolicy.REPLACE,
                uploadWorkRequest
            )
            Logger.log.debug("one time backup event upload worker scheduled")
        }

        private const val WORK_TAG = "BACKUP_EVENT_UPLOAD_WORK"
        private const val INPUT_DATA_ARGUMENT_IS_PREP_RUN = "INPUT_DATA_ARGUMENT_IS_PREP_RUN"
    }
}
