/*
 * Backs up locally stored run events and positions to S3 from a WorkManager job, and prunes local
 * run data once it is old or fully uploaded. schedule enqueues one unique network-bound request,
 * and doWork runs iterateAndUpload on the IO dispatcher. iterateAndUpload first requests run
 * tokens for training runs that have no session. It then takes each stored run through cleanup,
 * pending history changes and the S3 upload, in that order. A failed run marks the whole job as
 * failed, but the remaining runs are still processed.
 */
package com.rendaro.wingsforlifeworldrun.domain.worker.s3

import android.content.Context
import androidx.hilt.work.HiltWorker
import androidx.work.Constraints
import androidx.work.CoroutineWorker
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import com.google.firebase.crashlytics.FirebaseCrashlytics
import app.config.CoordinatorConfigs
import logging.Logger
import app.repository.ConfigurationRepository
import app.repository.NetworkTimeRepository
import app.repository.RunSessionRepository
import app.repository.RunTokenRepository
import app.repository.PubsubRepository
import com.rendaro.wingsforlifeworldrun.domain.datasource.database.dao.PositionDao
import com.rendaro.wingsforlifeworldrun.domain.datasource.database.dao.RunEventDao
import com.rendaro.wingsforlifeworldrun.domain.datasource.database.dao.RunMetadataDao
import com.rendaro.wingsforlifeworldrun.domain.datasource.datastore.AppPreferences
import com.rendaro.wingsforlifeworldrun.domain.model.MessageType
import com.rendaro.wingsforlifeworldrun.model.pubsub.CoordinatorConfig
import com.rendaro.wingsforlifeworldrun.model.race.RunHistoryState
import com.rendaro.wingsforlifeworldrun.model.race.RunMetadata
import com.rendaro.wingsforlifeworldrun.model.race.RunType
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext
import java.util.concurrent.TimeUnit

@HiltWorker
class BackupEventUploadWorker @AssistedInject constructor(
    @Assisted context: Context,
    @Assisted workerParams: WorkerParameters,
    private val runEventDao: RunEventDao,
    private val runPositionDao: PositionDao,
    private val runMetadataDao: RunMetadataDao,
    private val runTokenRepository: RunTokenRepository,
    private val configurationRepository: ConfigurationRepository,
    private val pubsubRepository: PubsubRepository,
    private val runSessionRepository: RunSessionRepository,
    private val networkTimeRepository: NetworkTimeRepository,
    private val appPreferences: AppPreferences,
    private val crashlytics: FirebaseCrashlytics,
) : CoroutineWorker(context, workerParams) {

    companion object {
        /**
         * The age limit for cleanStaleRun: 10 days is 864,000,000 ms.
         */
        private val staleRunMillis = TimeUnit.DAYS.toMillis(10)

        fun schedule(workManager: WorkManager) {
            val backupWorker = OneTimeWorkRequestBuilder<BackupEventUploadWorker>()
                .setConstraints(
                    Constraints.Builder()
                        .setRequiredNetworkType(NetworkType.CONNECTED)
                        .build()
                )
                .build()
            // Because of REPLACE, scheduling again while a request with this name is pending or
            // running cancels that request and enqueues the new one.
            workManager.enqueueUniqueWork("BACKUP_EVENT_UPLOAD_WORK", ExistingWorkPolicy.REPLACE, backupWorker)
            Logger.debug("one time backup event upload worker scheduled")
        }
    }

    /**
     * Any failed run returns Result.failure(), which WorkManager does not retry; the next attempt
     * happens only when schedule is called again.
     */
    override suspend fun doWork(): Result = withContext(Dispatchers.IO) {
        Logger.info("Start backup event uploading")
        val success = iterateAndUpload(
            pendingChangesUploader = ::uploadPendingTrainingRunChanges,
            s3Uploader = ::getTokenAndUploadRunEvents,
        )
        return@withContext if (success) Result.success() else Result.failure()
    }

    /**
     * The uploaders are passed in as functions, and doWork supplies this worker's own methods. The
     * result is true only if every run that is not cleaned up reports a successful S3 upload.
     */
    suspend fun iterateAndUpload(
        pendingChangesUploader: suspend (RunMetadata) -> Unit,
        s3Uploader: suspend (RunMetadata) -> Boolean,
    ): Boolean {
        var success = true
        // Only training runs that have not yet been linked to a training session are selected.
        val unsyncedTrainingRuns = runMetadataDao.getAll().filter {
            it.isTrainingRun && it.trainingSession == null
        }
        for (run in unsyncedTrainingRuns) {
            // Best effort: request run tokens for training runs without a session, the result is ignored
            runTokenRepository.get(RunType.fromBoolean(run.isTrainingRun), run.localRunId, false)
        }

        val allRuns = runMetadataDao.getAll()
        for (run in allRuns) {
            // true means the run's metadata row was deleted, so nothing is left to upload for it.
            // A finished run whose metadata is kept returns false and continues, and
            // getTokenAndUploadRunEvents then treats it as already uploaded.
            if (cleanStaleRun(run)) continue
            pendingChangesUploader.invoke(run)

            val result = s3Uploader.invoke(run)
            // Each failed run is recorded as its own non-fatal exception, with the run id in the
            // message.
            if (!result) {
                success = false
                crashlytics.log("Failed run: $run")
                val message = "BackupEventUploadWorker failed for run id: ${run.localRunId}"
                crashlytics.recordException(IllegalStateException(message))
            }
        }
        return success
    }

    /**
     * Sends a training run's saved name or deletion to the session repository, and only if the run
     * has a training session. Every Throwable is caught and reported, including the one valueOf
     * throws for an unknown historyState string, so this step never stops the loop.
     */
    suspend fun uploadPendingTrainingRunChanges(run: RunMetadata) {
        try {
            val sessionId = run.trainingSession?.runId ?: return
            val state = RunHistoryState.valueOf(run.historyState)
            when (state) {
                RunHistoryState.Saved -> {
                    val runName = run.runName
                    if (runName == null) {
                        Logger.warn("Invalid run name while trying to save run history for ${run.localRunId}")
                        return
                    }
                    Logger.debug("Try to upload save run history for $run")
                    // The session's runId goes into runSessionId, and the run's local id goes into
                    // sessionId.
                    runSessionRepository.saveTrainingRunSessionName(
                        runSessionId = sessionId,
                        sessionId = run.localRunId,
                        name = runName,
                    )
                }
                RunHistoryState.Deleted -> {
                    Logger.info("Try to upload delete run history for $run")
                    runSessionRepository.deleteTrainingRunSession(runSessionId = sessionId, sessionId = run.localRunId)
                }
                else -> {
                    Logger.debug("Run ${run.localRunId} has history state $state so no need to upload")
                }
            }
        } catch (t: Throwable) {
            Logger.exception(t)
            crashlytics.recordException(t)
        }
    }

    /**
     * Runs with all locations uploaded count as success without asking for a token. A missing
     * token or S3 config returns false.
     */
    private suspend fun getTokenAndUploadRunEvents(run: RunMetadata): Boolean {
        if (run.allLocationsUploaded) {
            Logger.info("run previously uploaded to s3 for ${run.localRunId}")
            return true
        }
        val s3Config = getS3Config(run.localRunId, run.isTrainingRun) ?: return false
        val success = uploadRunEvents(s3Config, run.localRunId)
        if (success) {
            Logger.info("successfully uploaded to s3 for ${run.localRunId}")
        } else {
            Logger.warn("Failed to upload to s3 for ${run.localRunId}")
            crashlytics.log("Failed to upload to s3 for ${run.localRunId}")
        }
        return success
    }


    /**
     * Age is the value from networkTimeRepository.getOffsetMillis() minus the creation timestamp.
     * For example, a run created 11 days earlier is 950,400,000 ms old, which is more than
     * 864,000,000. Its events, positions and metadata are then all deleted, and the method returns
     * true. Otherwise a run that has ended and is fully uploaded loses its events and positions,
     * and its metadata goes only under the condition below. The method returns true only when the
     * metadata was deleted.
     */
    suspend fun cleanStaleRun(run: RunMetadata): Boolean {
        val runId = run.localRunId
        // A configuration that is not yet stored counts as audio logging disabled.
        val audioLoggingEnabled = appPreferences.configurationFlow.first()?.audioLoggingEnabled ?: false
        val runAge = networkTimeRepository.getOffsetMillis() - run.createTimestampInMilliseconds
        // The comparison is strict, so a run exactly 10 days old is kept.
        if (runAge > staleRunMillis) {
            Logger.warn("Clean up run events for $runId")
            runEventDao.deleteByRunId(runId)
            runPositionDao.deleteByRunId(runId)
            runMetadataDao.deleteByRunId(runId)
            return true
        }
        // Run metadata is kept while audio logging is enabled
        if (run.runHasEnded && run.allLocationsUploaded) {
            Logger.info("Clear run event for $runId")
            runEventDao.deleteByRunId(runId)
            runPositionDao.deleteByRunId(runId)
            if (run.isSentOrUnnamedSaved && !audioLoggingEnabled) {
                Logger.info("Clear run metadata for $runId")
                runMetadataDao.deleteByRunId(runId)
                return true
            }
        }
        return false
    }

    /**
     * Resolves the S3 config in three steps: run token, then coordinator configs loaded with that
     * token, then the S3 entry among them. A null at any step logs a message and returns null.
     * Every null from the config steps also reaches the final warning below.
     */
    suspend fun getS3Config(runId: String, isTrainingRun: Boolean): CoordinatorConfig.S3Config? {
        val token = runTokenRepository.get(RunType.fromBoolean(isTrainingRun), runId, false)
        if (token == null) {
            Logger.warn("Failed to get run token for s3 upload")
            crashlytics.log("Failed to get run token for s3 upload")
            return null
        }

        val configs = configurationRepository.loadCoordinatorConfigs(RunType.fromBoolean(isTrainingRun), token)
        val s3Config = if (configs != null) {
            (CoordinatorConfigs.findS3Config(configs) ?: run {
                Logger.error("Failed to get s3 config")
                crashlytics.log("Failed to get s3 config")
                null
            }) ?: run {
                Logger.error("Failed to get coordinator config for s3 upload")
                crashlytics.log("Failed to get coordinator config for s3 upload")
                null
            }
        } else {
            Logger.error("Failed to get coordinator config for s3 upload")
            crashlytics.log("Failed to get coordinator config for s3 upload")
            null
        }

        if (s3Config != null) return s3Config

        Logger.warn("Failed to get run token for s3 upload")
        crashlytics.log("Failed to get run token for s3 upload")
        return null
    }

    /**
     * Makes up to two uploads. The partial one sends all events and the positions gated by the
     * interval config. The full one is built only after a stop event when the strategy enables
     * finalUpload, from the time-sorted positions gated by the final config. The method returns
     * true when every upload it attempted succeeded.
     */
    suspend fun uploadRunEvents(s3Config: CoordinatorConfig.S3Config, runId: String): Boolean {
        val events = runEventDao.getEvents(runId)
        // An event type string with no matching MessageType makes valueOf throw, and that
        // exception is not caught here.
        val containsStop = events.any { MessageType.valueOf(it.type) == MessageType.stop }

        val positions = runPositionDao.getByRunId(runId)
        val strategy = s3Config.uploadStrategy

        val partialPositions = if (positions.isNotEmpty()) {
            PositionMapper.toGatedPositions(positions, strategy?.intervalUploadConfig)
        } else {
            emptyList()
        }

        // A null strategy compares unequal to true, so no full upload is made. Inside the branch
        // the smart cast lets strategy be used without ?.
        val allPositions = if (containsStop && strategy?.finalUpload == true) {
            PositionMapper.toGatedPositions(runPositionDao.getSortedByRunId(runId), strategy.finalUploadConfig)
        } else {
            null
        }

        Logger.debug("backing up partial ${partialPositions.size} and $partialPositions")
        // Nothing to send when there are no positions and every event is already published
        val uploadedPartial = if (partialPositions.isNotEmpty() || !events.all { it.s3Published }) {
            // A null JSON form or a null URL gives false for the partial upload. Nothing is marked
            // as published in that case.
            BackupJsonBuilder.buildBackupJson(isPartial = true, events = events, positions = partialPositions)?.let { form ->
                val success = s3Config.url?.let { pubsubRepository.uploadBackupEventToS3(it, form) != null }
                if (success == true) {
                    Logger.info("Partial events are sent for $runId, mark as uploaded")
                    if (events.isNotEmpty()) {
                        // The first and last events in the list act as the time bounds for marking
                        // events as uploaded.
                        runEventDao.insertTimed(
                            startTime = events.first().timestampInMilliseconds,
                            endTime = events.last().timestampInMilliseconds,
                            runId = runId,
                        )
                    }
                    if (partialPositions.isNotEmpty()) {
                        // Positions are marked as published over the timestamp range from the
                        // first to the last gated position that was sent.
                        runPositionDao.markS3PublishedBetween(
                            startTime = partialPositions.first().timestampInMilliseconds,
                            endTime = partialPositions.last().timestampInMilliseconds,
                            runId = runId,
                        )
                    }
                }
                // Turns the nullable result into a Boolean, where a null URL counts as failure.
                success == true
            } ?: false
        } else {
            true
        }

        // A successful full upload marks nothing. It only checks that the metadata row still
        // exists and logs an error when the count is 0, and it still reports success.
        val uploadedAll = allPositions?.let {
            Logger.debug("backing up all ${it.size} and ${it}")
            BackupJsonBuilder.buildBackupJson(isPartial = false, events = events, positions = it)?.let { form ->
                    s3Config.url?.let {
                        val success = pubsubRepository.uploadBackupEventToS3(it, form) != null
                        if (success) {
                            Logger.info("All events are sent for $runId, mark as uploaded")
                            val metadata = runMetadataDao.countByRunId(runId)
                            if (metadata == 0) {
                                Logger.error("Failed to find run metadata for $runId to marked location uploaded")
                            }
                        }
                        success
                    }
                } ?: false
        } ?: return uploadedPartial
        return uploadedPartial && uploadedAll
    }
}
