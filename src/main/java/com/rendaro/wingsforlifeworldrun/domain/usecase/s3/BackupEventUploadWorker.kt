/*
 * Uploads a JSON backup of all stored run events to an S3 URL as a one-shot WorkManager job that
 * waits for a network connection. scheduleWork enqueues the job under a unique name, and
 * cancelWork removes it by that same name. doWork reads the prep-run flag, then fetches a token,
 * the coordinator URL from the stored global config, the coordinator's S3 config and finally the
 * parsed S3 URL. Each of these steps needs the one before it, and a missing value at any step ends
 * in a retry. uploadBackup builds the JSON from the DAO and passes it to PubsubInteractor, whose
 * boolean result decides between success and retry.
 */
package com.rendaro.wingsforlifeworldrun.domain.usecase.s3

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import com.rendaro.wingsforlifeworldrun.domain.datasource.api.IoTConfigParser
import com.rendaro.wingsforlifeworldrun.domain.datasource.database.dao.RunEventDao
import com.rendaro.wingsforlifeworldrun.domain.datasource.datastore.UserPreferences
import com.rendaro.wingsforlifeworldrun.domain.usecase.pubsub.PubsubInteractor
import com.rendaro.wingsforlifeworldrun.domain.usecase.pubsub.token.PubsubTokenProviderFactory
import com.rendaro.wingsforlifeworldrun.domain.util.AsyncWorker
import com.rendaro.wingsforlifeworldrun.model.race.RunType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext
import timber.log.Timber

class BackupEventUploadWorker constructor(
    val context: Context,
    workerParams: WorkerParameters,
    private val runEventDao: RunEventDao,
    private val tokenProviderFactory: PubsubTokenProviderFactory,
    private val userPreferences: UserPreferences,
    private val pubsubInteractor: PubsubInteractor
) :
    CoroutineWorker(context, workerParams) {

    companion object {
        //public workmanager api
        fun cancelWork(
            workManager: WorkManager,
        ) {
            Timber.d("backup upload worker canceled")
            // The name must match the one used in scheduleWork, or this call will not reach the
            // queued job.
            workManager.cancelUniqueWork("BACKUP_EVENT_UPLOAD_WORK")
        }

        fun scheduleWork(
            workManager: WorkManager,
            isPrepRun: Boolean,
        ) {
            // Because the policy is REPLACE, a second call replaces any existing job of this name,
            // so only the prep-run flag from the latest call is used.
            workManager.enqueueUniqueWork(
                "BACKUP_EVENT_UPLOAD_WORK",
                ExistingWorkPolicy.REPLACE,
                OneTimeWorkRequestBuilder<BackupEventUploadWorker>()
                    .setConstraints(AsyncWorker.CONSTRAINTS_CONNECTED)
                    .setInputData(
                        workDataOf(
                            "INPUT_DATA_ARGUMENT_IS_PREP_RUN" to isPrepRun,
                        )
                    )
                    .build()
            )
            Timber.d("one time backup event upload worker scheduled")
        }
    }

    suspend fun uploadBackup(s3Url: String) : Boolean{
        val allRows =
            runEventDao.getAll()
        // allRows is nullable, so both the count and the list log as null when the DAO returns
        // none.
        Timber.d("backing up ${allRows?.count()} and ${allRows}")
        // The JSON comes from two separate DAO reads: the backup data and every event row.
        val backupJson = BackupJsonBuilder.build(
            runEventDao.getBackupData(),
            allRows,
        )
        Timber.d("got backup json $backupJson")
        return pubsubInteractor.uploadBackupEventToS3(
            s3Url,
            backupJson
        )
    }

    override suspend fun doWork(): Result = withContext(Dispatchers.IO) {
        // A missing flag fails instead of retrying, because the input data stays the same on every
        // retry.
        if (!inputData.hasKeyWithValueOfType(
                "INPUT_DATA_ARGUMENT_IS_PREP_RUN",
                Boolean::class.java
            )
        ) {
            Timber.e("Invalid input param for backup work")
            return@withContext Result.failure()
        }
        val isPrepRun = inputData.getBoolean(
            "INPUT_DATA_ARGUMENT_IS_PREP_RUN",
            false
        )
        val runType = RunType.of(isPrepRun)
        val token = tokenProviderFactory.getToken(runType, false)
            ?: run {
                Timber.e("Failed to get run token for s3 upload")
                return@withContext Result.retry()
            }

        // first() takes the config stored right now instead of waiting for a later emission.
        val configData = userPreferences.getGlobalConfig().first()?.coordinatorData
        val coordinatorUrl = configData?.url
            ?: run {
                Timber.e("Failed to get coordinator url for s3 upload")
                return@withContext Result.retry()
            }
        val coordinatorConfig = pubsubInteractor.fetchS3Configs(
            runType,
            coordinatorUrl,
            token,
        ) ?: run {
            Timber.e("Failed to get coordinator config for s3 upload")
            return@withContext Result.retry()
        }

        val url = IoTConfigParser.parseS3Config(coordinatorConfig)?.url
                ?: run {
                    Timber.e("Failed to get s3 url")
                    return@withContext Result.retry()
                }

        val result = uploadBackup(url)

        // A false result returns retry, so WorkManager runs the whole chain again, fetching a new
        // token and URL.
        if (result) {
            Timber.i("successfully uploaded to s3")
            Result.success()
        } else {
            Timber.w("Failed to upload to s3")
            Result.retry()
        }
    }
}
