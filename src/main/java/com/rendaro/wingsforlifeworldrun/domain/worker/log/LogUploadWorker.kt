/*
 * Background work that uploads either the device log file or a run's stored audio events to a URL
 * taken from the coordinator config. enqueue packs a prep-run flag, a local run id and an
 * audio-log flag into input data, then schedules a unique one-time request that needs
 * connectivity. doWork checks that data, fetches a run token and coordinator config, picks
 * logAxUrl or logUrl, and calls upload. A missing token or config, or a failed upload, gives
 * retry; bad input or no URL gives failure.
 */
package com.rendaro.wingsforlifeworldrun.domain.worker.log

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import com.rendaro.wingsforlifeworldrun.domain.datasource.database.dao.AudioEventDao
import com.rendaro.wingsforlifeworldrun.domain.util.AsyncWorker
import com.rendaro.wingsforlifeworldrun.model.audio.AudioLog
import com.rendaro.wingsforlifeworldrun.model.race.RunType
import com.squareup.moshi.Moshi
import app.config.CoordinatorConfigs
import java.io.File
import java.time.Duration
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logging.Logger
import app.repository.ConfigurationRepository
import app.repository.RunTokenRepository
import app.repository.PubsubRepository

class LogUploadWorker(
    private val context: Context,
    workerParams: WorkerParameters,
    private val runTokenRepository: RunTokenRepository,
    private val configurationRepository: ConfigurationRepository,
    private val pubsubRepository: PubsubRepository,
    private val moshi: Moshi,
    private val audioEventDao: AudioEventDao
) : CoroutineWorker(context, workerParams) {

    override suspend fun doWork(): Result =
        withContext(Dispatchers.Default) {
            Logger.info("start uploading log")
            // All three keys must be present with the exact types enqueue writes; missing input
            // cannot be fixed by retrying, so the work fails at once.
            if (
                !inputData.hasKeyWithValueOfType(
                    INPUT_DATA_ARGUMENT_IS_PREP_RUN,
                    Boolean::class.javaObjectType
                ) ||
                !inputData.hasKeyWithValueOfType(INPUT_DATA_ARGUMENT_LOCAL_RUN_ID, String::class.java) ||
                !inputData.hasKeyWithValueOfType(INPUT_DATA_ARGUMENT_IS_AUDIO_LOG, Boolean::class.javaObjectType)
            ) {
                Logger.error("Invalid input param for log upload work")
                return@withContext Result.failure()
            }
            // The false default is never used here, because the check above has already proved the
            // key exists.
            val isPrepRun = inputData.getBoolean(INPUT_DATA_ARGUMENT_IS_PREP_RUN, false)
            val localRunId = inputData.getString(INPUT_DATA_ARGUMENT_LOCAL_RUN_ID)
            // Every path inside this block returns from withContext, so the lines after it run
            // only when localRunId is null.
            localRunId?.let {
                val runType = RunType.fromBoolean(isPrepRun)
                val runToken = runTokenRepository.get(runType, it, false)
                // A missing token is treated as temporary, so WorkManager retries with its
                // backoff.
                if (runToken == null) {
                    Logger.warn("Failed to get run token for log upload for $localRunId")
                    return@withContext Result.retry()
                }
                val config = configurationRepository.loadCoordinatorConfigs(runType, runToken)
                if (config == null) {
                    Logger.error("Failed to get coordinator config for log upload for $localRunId")
                    return@withContext Result.retry()
                }
                // A null S3 config leaves logUrl null, which ends in failure, not retry.
                val s3config = CoordinatorConfigs.findS3Config(config)
                val logUrl = s3config?.run {
                    // Audio logs go to logAxUrl and device logs to logUrl.
                    if (inputData.getBoolean(INPUT_DATA_ARGUMENT_IS_AUDIO_LOG, false)) {
                        this.logAxUrl
                    } else {
                        this.logUrl
                    }
                }
                if (logUrl == null) {
                    Logger.warn("Failed to get log url for $localRunId")
                    return@withContext Result.failure()
                }
                if (upload(logUrl)) {
                    Logger.info("successfully uploaded log $logUrl to for $localRunId")
                    return@withContext Result.success()
                } else {
                    Logger.error("Failed to upload log for $localRunId")
                    return@withContext Result.retry()
                }
            }
            Logger.error("Failed to get local run id as input for log upload")
            Result.failure()
        }

    /**
     * Reads the audio-log flag from input data again to choose what to send; the upload counts as
     * successful when the repository returns a non-null value.
     */
    private suspend fun upload(string: String): Boolean {
        Logger.debug("got log url $string")
        val isAudioLog = inputData.getBoolean(INPUT_DATA_ARGUMENT_IS_AUDIO_LOG, false)
        if (!isAudioLog) {
            // The device log is read from device.log in the app cache directory.
            val file = File(context.cacheDir, LOG_FILE_NAME)
            val uploaded = pubsubRepository.uploadDeviceLog(string, file) != null
            if (uploaded) {
                inputData.getString(INPUT_DATA_ARGUMENT_LOCAL_RUN_ID)
            }
            return uploaded
        }
        val localRunId = inputData.getString(INPUT_DATA_ARGUMENT_LOCAL_RUN_ID) ?: ""
        val audioEvents = audioEventDao.getAudioEvents(localRunId)
        // All stored events for the run are serialised with Moshi into a single AudioLog JSON
        // document.
        val adapter = moshi.adapter(AudioLog::class.java)
        val json = adapter.toJson(AudioLog(audioEvents))
        val response = pubsubRepository.uploadAudioLog(string, json) != null
        if (response) {
            // Events are deleted only after a successful upload, so a retried attempt sends them
            // again.
            audioEventDao.deleteByRunId(localRunId)
        }
        return response
    }


    companion object {
        private const val INPUT_DATA_ARGUMENT_IS_PREP_RUN = "INPUT_DATA_ARGUMENT_IS_PREP_RUN"
        private const val INPUT_DATA_ARGUMENT_LOCAL_RUN_ID = "INPUT_DATA_ARGUMENT_LOCAL_RUN_ID"
        private const val INPUT_DATA_ARGUMENT_IS_AUDIO_LOG = "INPUT_DATA_ARGUMENT_IS_AUDIO_LOG"
        private const val LOG_FILE_NAME = "device.log"

        fun enqueue(workManager: WorkManager, isPrepRun: Boolean, localRunId: String, isAudioLog: Boolean) {
            val data = Data.Builder().apply {
                putBoolean(INPUT_DATA_ARGUMENT_IS_PREP_RUN, isPrepRun)
                putString(INPUT_DATA_ARGUMENT_LOCAL_RUN_ID, localRunId)
                putBoolean(INPUT_DATA_ARGUMENT_IS_AUDIO_LOG, isAudioLog)
            }.build()
            // The name joins all three inputs; e.g. true, "abc", false gives
            // LOG_UPLOAD_WORKtrueabcfalse, so each run and log kind has its own unique slot.
            val workName = "LOG_UPLOAD_WORK$isPrepRun$localRunId$isAudioLog"
            val uploadWork = OneTimeWorkRequestBuilder<LogUploadWorker>()
                .apply {
                    setConstraints(AsyncWorker.connectedConstraints)
                    setInputData(data)
                    // Audio logs wait five minutes before running; device logs run as soon as the
                    // constraints allow.
                    val delay = if (isAudioLog) 5L else 0L
                    setInitialDelay(Duration.ofMinutes(delay))
                }
                .build()


            // REPLACE cancels any pending or running request with the same name and queues this
            // one in its place.
            val existingWorkPolicy = ExistingWorkPolicy.REPLACE
            workManager.enqueueUniqueWork(workName, existingWorkPolicy, listOf(uploadWork))
            Logger.debug("log upload worker scheduled")
        }
    }
}
