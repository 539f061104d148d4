/*
 * Downloads the audio files named by a stored audio script, or by the user audio trigger list,
 * into a local audio directory as background work. The companion's enqueue functions pass a
 * WorkName through input data, and doWork reads it back. doWork compares the current triggers from
 * UserPreferences with the previously saved ones, deletes files the new set dropped and downloads
 * the rest in parallel. Afterwards it copies the current script into the previous slot, so the
 * next run compares against it. Failed downloads or exceptions make WorkManager retry.
 */
package com.rendaro.wingsforlifeworldrun.service.audiodownload

import android.content.Context
import androidx.hilt.work.HiltWorker
import androidx.work.Constraints
import androidx.work.CoroutineWorker
import androidx.work.ExistingWorkPolicy
import androidx.work.ListenableWorker.Result
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import com.rendaro.wingsforlifeworldrun.data.network.AudioDownloadApi
import com.rendaro.wingsforlifeworldrun.data.shared.RunType
import com.rendaro.wingsforlifeworldrun.data.shared.UserPreferences
import com.rendaro.wingsforlifeworldrun.domain.entity.AudioTrigger
import com.rendaro.wingsforlifeworldrun.service.audiodownload.WorkName.PreRaceAudioDownloadWork
import com.rendaro.wingsforlifeworldrun.service.audiodownload.WorkName.RaceAudioDownloadWork
import com.rendaro.wingsforlifeworldrun.service.audiodownload.WorkName.UserAudioDownloadWork
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import java.io.File
import java.io.FileOutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext
import ll.a_2
import storage.getAudioDirectory

/**
 * Hilt supplies the preferences and API, and the assisted context is also used to resolve the
 * audio directory.
 */
@HiltWorker
class AudioDownloadWorker @AssistedInject constructor(
    @Assisted private val context: Context,
    @Assisted workerParams: WorkerParameters,
    private val userPreferences: UserPreferences,
    private val audioDownloadApi: AudioDownloadApi
) : CoroutineWorker(context, workerParams) {

    override suspend fun doWork(): Result {
        return withContext(Dispatchers.IO) {
            // A missing argument fails the work outright, since a rerun would not supply it
            // either; an unknown name makes valueOf throw before the try below, so it is not
            // turned into a retry.
            val workName = inputData.getString("WORK_NAME_ARG")?.let { name ->
                WorkName.valueOf(name)
            } ?: return@withContext Result.failure()

            a_2.a.a("$workName started")
            return@withContext try {
                // Several triggers can point to the same file, so files are flattened and
                // deduplicated by URL, and a null script counts as empty.
                val oldFiles = getOldAudioTriggers(workName)?.map { it.files }?.flatten()?.distinctBy { it.fileUrl }
                    ?: emptyList()
                val newFiles = getNewAudioTriggers(workName)?.map { it.files }?.flatten()?.distinctBy { it.fileUrl }
                    ?: emptyList()
                val filePath = getAudioDirectory(
                    context = context,
                    runType = if (workName == PreRaceAudioDownloadWork) RunType.PrepRun else RunType.RaceDay
                )
                if (!filePath.exists()) filePath.mkdirs()

                // With no new files, nothing is deleted and the previous script is not replaced,
                // even if old files exist.
                if (newFiles.isEmpty()) {
                    a_2.a.a("$workName - no new files to download")
                    return@withContext Result.success()
                }
                // coroutineScope returns only after every async child started inside it has
                // finished, so deletions and downloads are complete here; a download that throws
                // cancels its siblings and reaches the catch below.
                val jobs = coroutineScope {
                    val oldPaths = oldFiles.map { it.fileUrl }
                    val newPaths = newFiles.map { it.fileUrl }
                    // Old files whose URL is missing from the new set are deleted concurrently;
                    // the Boolean returned by delete is awaited but not checked.
                    val pathsToDelete = oldFiles
                        .filter { !newPaths.contains(it.fileUrl) }
                        .also { files -> a_2.a.a("$workName - deleting files -> ${files.joinToString(", ") { it.joinPathSegments() }}") }
                        .map { File(filePath, it.joinPathSegments()) }
                        .map { async { it.delete() } }
                    // A new file is fetched when its URL is new or its local file is gone, for
                    // example a download that failed on an earlier run after the previous script
                    // had already been replaced.
                    val pathsToDownload = newFiles.filter { !oldPaths.contains(it.fileUrl) || !File(filePath, it.joinPathSegments()).exists() }
                        .takeIf { it.isNotEmpty() }
                        ?.also { files -> a_2.a.a("$workName - downloading new files -> ${files.joinToString(", ") { it.joinPathSegments() }}") }
                        ?: let {
                            // Nothing new in the script: fetch the files that are missing on disk
                            val existingPaths = filePath.listFiles()?.map { it.name } ?: return@let emptyList()
                            newFiles
                                .filter { !existingPaths.contains(it.joinPathSegments()) }
                                .also { files -> a_2.a.a("$workName - downloading missing files -> ${files.joinToString(", ") { it.joinPathSegments() }}") }
                        }
                    val downloadJobs = pathsToDownload.map { audioFile ->
                        async {
                            // A response without a body yields false, which later turns the result
                            // into a retry.
                            val response = audioDownloadApi.downloadAudioFile(audioFile.fileUrl)
                            response.body()?.let { body ->
                                val fileName = audioFile.joinPathSegments()
                                val localFile = File(filePath, fileName)
                                // Any existing file at this path is removed first, so the streamed
                                // body fully replaces it.
                                if (localFile.exists()) localFile.delete()
                                body.byteStream().use { inputStream ->
                                    FileOutputStream(localFile).use { outputStream -> inputStream.copyTo(outputStream) }
                                }
                                a_2.a.a("$workName - audio file saved -> $fileName")
                                true
                            } ?: false
                        }
                    }
                    pathsToDelete.awaitAll()
                    downloadJobs
                }
                // The children have already finished by this point; awaitAll only collects their
                // Boolean results.
                val jobResults = jobs.awaitAll()
                val everySuccess = jobResults.all { it }
                // The previous script is updated even when some downloads failed; a retry still
                // fetches those files because of the on-disk existence check above.
                replaceOldAudioScriptWithNew(workName)
                if (everySuccess) Result.success()
                else a_2.a.j("$workName to be retried due to downloading errors").let { Result.retry() }
            } catch (ex: Exception) {
                // Any exception, including failures in the preference reads or in file I/O,
                // schedules a retry.
                a_2.a.b("$workName to be retried due to exception $ex")
                Result.retry()
            }
        }
    }

    /**
     * Takes only the current value of each flow via first; user audio comes from getNewUserAx
     * rather than from an audio script.
     */
    private suspend fun getNewAudioTriggers(
        workName: WorkName
    ): List<AudioTrigger>? {
        return when (workName) {
            PreRaceAudioDownloadWork -> userPreferences.getAudioScript(runType = RunType.PrepRun).first()?.triggers
            RaceAudioDownloadWork -> userPreferences.getAudioScript(runType = RunType.RaceDay).first()?.triggers
            UserAudioDownloadWork -> userPreferences.getNewUserAx().first()?.triggers
        }
    }

    /**
     * Counterpart of getNewAudioTriggers that returns the snapshot saved by the last run, which is
     * the baseline for deletions and re-downloads.
     */
    private suspend fun getOldAudioTriggers(
        workName: WorkName
    ): List<AudioTrigger>? {
        return when (workName) {
            PreRaceAudioDownloadWork -> userPreferences.getPreviousAudioScript(runType = RunType.PrepRun).first()?.triggers
            RaceAudioDownloadWork -> userPreferences.getPreviousAudioScript(runType = RunType.RaceDay).first()?.triggers
            UserAudioDownloadWork -> userPreferences.getUserAx().first()?.triggers
        }
    }

    /**
     * Copies the current script into the previous slot for the same run type; a null current value
     * leaves the previous one as it was.
     */
    private suspend fun replaceOldAudioScriptWithNew(workName: WorkName) {
        when (workName) {
            PreRaceAudioDownloadWork -> {
                userPreferences
                    .getAudioScript(runType = RunType.PrepRun)
                    .first()
                    ?.let { script -> userPreferences.setPreviousAudioScript(audioScript = script, runType = RunType.PrepRun) }
            }

            RaceAudioDownloadWork -> {
                userPreferences
                    .getAudioScript(runType = RunType.RaceDay)
                    .first()
                    ?.let { script -> userPreferences.setPreviousAudioScript(audioScript = script, runType = RunType.RaceDay) }
            }

            UserAudioDownloadWork -> {
                userPreferences.getNewUserAx().first()?.let { triggers ->
                    userPreferences.setPreviousUserAx(triggers)
                }
            }
        }
    }

    companion object {

        fun enqueueForRunType(workManager: WorkManager, runType: RunType) {
            // Every run type other than PrepRun maps to race audio.
            val workName = if (runType == RunType.PrepRun) PreRaceAudioDownloadWork else RaceAudioDownloadWork
            enqueue(workManager, workName)
        }

        fun enqueueUserAudio(workManager: WorkManager) {
            val workName = UserAudioDownloadWork
            enqueue(workManager, workName)
        }

        private fun enqueue(workManager: WorkManager, workName: WorkName) {
            // The work waits for a connected network and a battery that is not low.
            val constraints = Constraints.Builder()
                .setRequiresBatteryNotLow(true)
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build()
            val inputData = workDataOf("WORK_NAME_ARG" to workName.name)
            OneTimeWorkRequestBuilder<AudioDownloadWorker>()
                .setConstraints(constraints)
                .setInputData(inputData)
                .build()
                .let { request ->
                    workManager.beginUniqueWork(workName.name, ExistingWorkPolicy.REPLACE, request).enqueue()
                    a_2.a.a("$workName enqueued")
                }
        }
    }
}
