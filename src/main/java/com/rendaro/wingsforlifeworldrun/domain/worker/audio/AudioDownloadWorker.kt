/*
 * Keeps a local folder of audio files in step with a stored audio script, downloading files the
 * script adds and deleting files it drops. doWork reads a WorkName from the input data and loads
 * the previous and current trigger lists for it from UserPreferencesStore. It deletes files found
 * only in the previous list, then downloads new or missing files in parallel, reporting progress
 * and errors to AudioRepository when an audio pack id is known. Afterwards the current script is
 * copied into the "previous" slot, so the next run diffs against it, while the cleanup work names
 * clear both slots instead. The companion enqueue functions schedule this worker as unique
 * one-time work per WorkName.
 */
package com.rendaro.wingsforlifeworldrun.domain.worker.audio

import android.content.Context
import androidx.work.Constraints
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.rendaro.wingsforlifeworldrun.domain.datasource.api.AudioDownloadApi
import com.rendaro.wingsforlifeworldrun.domain.datasource.datastore.UserPreferencesStore
import com.rendaro.wingsforlifeworldrun.domain.exception.AudioDownloadException
import com.rendaro.wingsforlifeworldrun.domain.exception.RecordException
import com.rendaro.wingsforlifeworldrun.domain.exception.ServiceException
import com.rendaro.wingsforlifeworldrun.domain.util.writeStreamToFile
import com.rendaro.wingsforlifeworldrun.model.audio.AudioFile
import com.rendaro.wingsforlifeworldrun.model.audio.AudioTrigger
import com.rendaro.wingsforlifeworldrun.model.race.RunType
import app.config2.DownloadError
import java.io.File
import java.io.IOException
import java.time.Duration
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext
import logging.Logger
import app.repository.AudioRepository

class AudioDownloadWorker(
    private val context: Context,
    workerParams: WorkerParameters,
    private val userPreferences: UserPreferencesStore,
    private val audioDownloadApi: AudioDownloadApi,
    private val audioRepository: AudioRepository,
    private val crashlytics: FirebaseCrashlytics,
) : CoroutineWorker(context, workerParams) {

    override suspend fun doWork(): Result = withContext(Dispatchers.IO) {
        // A missing work name fails the work without retry; an unrecognised name makes valueOf
        // throw here, before the try block below.
        val workNameArg = inputData.getString(WorkNameArgKey) ?: return@withContext Result.failure()
        val workName = WorkName.valueOf(workNameArg)
        Logger.info("$workName started")
        // Only the pre-race and race download names have a pack id, and a blank id counts as none,
        // so the other names skip all progress and error reporting.
        val audioPackId = when (workName) {
            WorkName.PreRaceAudioDownloadWork -> userPreferences.trainingAudioPackId.first()
            WorkName.RaceAudioDownloadWork -> userPreferences.raceAudioPackId.first()
            else -> null
        }.takeIf { !it.isNullOrBlank() }
        try {
            val previousAudioTriggers = getOldAudioTriggers(workName)
            // Previous and new files are each deduplicated by URL, so a file shared by several
            // triggers is handled once.
            val previousFiles = previousAudioTriggers?.flatMap { it.files }?.distinctBy { it.fileUrl } ?: emptyList()
            val audioTriggers = getNewAudioTriggers(workName)
            val audioFiles = audioTriggers?.flatMap { it.files }?.distinctBy { it.fileUrl } ?: emptyList()
            // Every work name except PreRaceAudioDownloadWork uses the RaceDay folder, including
            // both user work names.
            val audioFolder = (if (workName == WorkName.PreRaceAudioDownloadWork) RunType.PrepRun else RunType.RaceDay).audioFolderFor(context)
            if (!audioFolder.exists()) {
                audioFolder.mkdirs()
            }
            // Cleanup work has no new files by design and must still reach the cleanup below
            if (audioFiles.isEmpty() && workName != WorkName.RaceAudioCleanupWork && workName != WorkName.UserAudioCleanupWork) {
                Logger.info("$workName - no new files to download")
                // Returning here skips deletion and the script swap, so when the new script has no
                // files the old files stay on disk and the previous script stays in place.
                return@withContext Result.success()
            }
            // For cleanup work the new list is empty, so every previous file is deleted; the
            // result of delete() is not checked.
            val filesToDelete = computeFilesToDelete(workName, previousFiles, audioFiles)
            filesToDelete.forEach { audioFile ->
                File(audioFolder, audioFile.joinPathSegments()).delete()
            }
            // Cleanup clears both the previous and the current script slots, so a later download
            // starts with no previous files to diff against.
            if (workName == WorkName.RaceAudioCleanupWork) {
                userPreferences.setPreviousAudioScript(null, RunType.RaceDay)
                userPreferences.setAudioScript(null, RunType.RaceDay)
                return@withContext Result.success()
            } else if (workName == WorkName.UserAudioCleanupWork) {
                userPreferences.setPreviousUserAx(null)
                userPreferences.setUserAx(null)
                return@withContext Result.success()
            }
            val filesToDownload = computeFilesToDownload(workName, previousFiles, audioFiles, audioFolder)
            // Counts successful saves across the concurrent downloads; with 4 files, the third
            // success reports progress 3/4 = 0.75.
            val downloadChecker = AtomicInteger()
            // Each download yields the exception it ran into, or null on success
            val exceptions = coroutineScope { filesToDownload.map { file ->
                async {
                    // An exception thrown by this call leaves the coroutineScope, cancels the
                    // sibling downloads and reaches the generic catch below, which asks for a
                    // retry.
                    val response = audioDownloadApi.downloadAudioFile(file.fileUrl)
                    var exception: Exception? = null
                    val body = response.body()
                    if (body != null) {
                        // writeStreamToFile returns the exception it ran into, or null once the
                        // file is saved.
                        exception = File(audioFolder, file.joinPathSegments()).writeStreamToFile(body.byteStream())
                        Logger.info("$workName - audio file save attempt -> ${file.joinPathSegments()}, with exception = $exception")
                        audioPackId?.let { packId ->
                            if (exception == null) {
                                audioRepository.updateDownloadProgress(
                                    audioPackId = packId,
                                    progress = (downloadChecker.addAndGet(1).toFloat() / filesToDownload.size),
                                )
                            }
                        }
                    }
                    // The error body is read only when no write exception occurred, so a response
                    // with neither a body nor an error body yields null, just like a success, but
                    // reports no progress.
                    if (exception == null && response.errorBody() != null) {
                        val errorMessage = response.errorBody()!!.string()
                        errorMessage?.let {
                            exception = ServiceException(it)
                        }
                    }
                    exception
                }
            }.awaitAll() }
            // Only the first exception in file order decides the error type; the rest are dropped.
            exceptions.firstNotNullOfOrNull { it }?.let {
                // The script is swapped even on failure, so on retry every file counts as
                // previous, and computeFilesToDownload re-fetches only what is missing on disk.
                replaceOldAudioScriptWithNew(workName)
                Logger.warn("$workName to be retried due to first exception found $it")
                audioPackId?.let { packId ->
                    audioRepository.updateDownloadProgress(
                        audioPackId = packId,
                        error = if (it is IOException) DownloadError.LowStorageError else DownloadError.GenericError,
                    )
                }
                return@withContext Result.retry()
            } ?: run {
                replaceOldAudioScriptWithNew(workName)
                return@withContext Result.success()
            }
        } catch (ex: CancellationException) {
            // Cancellation is rethrown so a stopped worker is not turned into a retry or reported
            // as an error.
            throw ex
        } catch (ex: Exception) {
            Logger.error(ex, "$workName to be retried due to exception $ex")
            crashlytics.recordException(RecordException("$workName to be retried due to exception for audioPackId=$audioPackId", ex))
            // AudioDownloadException, thrown by replaceOldAudioScriptWithNew for cleanup names,
            // escapes doWork instead of asking for a retry.
            when (ex) {
                is AudioDownloadException -> throw ex
                else -> {
                    audioPackId?.let { packId ->
                        audioRepository.updateDownloadProgress(
                            audioPackId = packId,
                            error = DownloadError.GenericError,
                        )
                    }
                    return@withContext Result.retry()
                }
            }
        }
    }

    /**
     * Cleanup names return an empty list, which makes computeFilesToDelete select every previous
     * file.
     */
    private suspend fun getNewAudioTriggers(workName: WorkName): List<AudioTrigger>? = when (workName) {
        WorkName.PreRaceAudioDownloadWork -> userPreferences.getAudioScriptFlow(RunType.PrepRun).first()?.triggers
        WorkName.RaceAudioDownloadWork -> userPreferences.getAudioScriptFlow(RunType.RaceDay).first()?.triggers
        WorkName.UserAudioDownloadWork -> userPreferences.userAxFlow.first()?.triggers
        WorkName.RaceAudioCleanupWork -> emptyList()
        WorkName.UserAudioCleanupWork -> emptyList()
    }

    /**
     * Both race work names read the RaceDay previous script, and both user work names read the
     * previous user script.
     */
    private suspend fun getOldAudioTriggers(workName: WorkName): List<AudioTrigger>? = when (workName) {
        WorkName.PreRaceAudioDownloadWork -> userPreferences.getPreviousAudioScriptFlow(RunType.PrepRun).first()?.triggers
        WorkName.RaceAudioDownloadWork -> userPreferences.getPreviousAudioScriptFlow(RunType.RaceDay).first()?.triggers
        WorkName.RaceAudioCleanupWork -> userPreferences.getPreviousAudioScriptFlow(RunType.RaceDay).first()?.triggers
        WorkName.UserAudioDownloadWork -> userPreferences.previousUserAxFlow.first()?.triggers
        WorkName.UserAudioCleanupWork -> userPreferences.previousUserAxFlow.first()?.triggers
    }

    /**
     * A null current script leaves the previous slot unchanged; cleanup names throw because they
     * have no current script to keep.
     */
    private suspend fun replaceOldAudioScriptWithNew(workName: WorkName) = when (workName) {
        WorkName.PreRaceAudioDownloadWork -> userPreferences.getAudioScriptFlow(RunType.PrepRun).first()?.let {
            userPreferences.setPreviousAudioScript(it, RunType.PrepRun)
        }
        WorkName.RaceAudioDownloadWork -> userPreferences.getAudioScriptFlow(RunType.RaceDay).first()?.let {
            userPreferences.setPreviousAudioScript(it, RunType.RaceDay)
        }
        WorkName.UserAudioDownloadWork -> userPreferences.userAxFlow.first()?.let { userPreferences.setPreviousUserAx(it) }
        else -> throw AudioDownloadException("Can't replace scripts on cleanup work")
    }

    /**
     * Selects previous files whose URL is absent from the new list; previous {a, b} and new {b, c}
     * deletes a.
     */
    private fun computeFilesToDelete(workName: WorkName, previousFiles: List<AudioFile>, audioFiles: List<AudioFile>): List<AudioFile> {
        val newFileUrls = audioFiles.map { it.fileUrl }
        val filesToDelete = previousFiles.filter { newFileUrls.contains(it.fileUrl).not() }
        Logger.info("$workName - deleting files -> ${filesToDelete.joinToString { it.joinPathSegments() }}")
        return filesToDelete
    }

    private fun computeFilesToDownload(workName: WorkName, previousFiles: List<AudioFile>, audioFiles: List<AudioFile>, audioFolder: File): List<AudioFile> {
        val previousFileUrls = previousFiles.map { it.fileUrl }
        // For example, previous {a, b} and new {b, c} downloads c, and b only if it is missing on disk.
        val filesToDownload = audioFiles.filter { previousFileUrls.contains(it.fileUrl).not() || !File(audioFolder, it.joinPathSegments()).exists() }
        if (filesToDownload.isNotEmpty()) {
            Logger.info("$workName - downloading new files -> ${filesToDownload.joinToString { it.joinPathSegments() }}")
            return filesToDownload
        }
        // Fallback used only when nothing was selected above: it compares folder entry names with
        // each file's joined path, and returns an empty list when listFiles() gives null.
        val currentFiles = (audioFolder.listFiles() ?: return emptyList())
        val currentFileNames = currentFiles.map { it.name }
        val missingFiles = audioFiles.filter { currentFileNames.contains(it.joinPathSegments()).not() }
        Logger.info("$workName - downloading missing files -> ${missingFiles.joinToString { it.joinPathSegments() }}")
        return missingFiles
    }

    companion object {

        /**
         * Input data key holding the WorkName enum name that doWork parses.
         */
        private const val WorkNameArgKey = "WorkNameArg"

        /**
         * The unique work name is the enum name with REPLACE, so enqueueing the same kind again
         * replaces any pending or running request of that kind; each request waits 500 ms and
         * needs a connected network.
         */
        private fun enqueue(workManager: WorkManager, workName: WorkName) {
            val request = OneTimeWorkRequestBuilder<AudioDownloadWorker>()
                .setConstraints(
                    Constraints
                        .Builder()
                        .setRequiredNetworkType(NetworkType.CONNECTED)
                        .build(),
                )
                .setInputData(
                    Data
                        .Builder()
                        .putString(WorkNameArgKey, workName.name)
                        .build(),
                )
                .setInitialDelay(Duration.ofMillis(500))
                .build()
            workManager.enqueueUniqueWork(
                workName.name,
                ExistingWorkPolicy.REPLACE,
                listOf(request),
            )
            Logger.info("$workName enqueued")
        }

        /**
         * Any run type other than PrepRun maps to the race download.
         */
        fun enqueueRunDownload(workManager: WorkManager, runType: RunType) = enqueue(
            workManager,
            if (runType == RunType.PrepRun) WorkName.PreRaceAudioDownloadWork else WorkName.RaceAudioDownloadWork,
        )

        fun enqueueRaceCleanup(workManager: WorkManager) = enqueue(workManager, WorkName.RaceAudioCleanupWork)

        fun enqueueUserCleanup(workManager: WorkManager) = enqueue(workManager, WorkName.UserAudioCleanupWork)

        fun enqueueUserDownload(workManager: WorkManager) = enqueue(workManager, WorkName.UserAudioDownloadWork)
    }

}
