/*
 * Keeps the audio files on disk in step with the audio script or user audio experience stored in
 * UserPreferences, as a WorkManager background job. The companion enqueues one unique job per
 * WorkName and passes that name as input data, which doWork reads back to pick which stored lists
 * to compare. doWork flattens the previous and current trigger lists into AudioFile entries and
 * deletes files that are no longer referenced. For download works it then fetches new or missing
 * files in parallel and reports progress for the saved pack id, then copies the current script
 * over the previous one. For cleanup works it clears both stored values instead.
 */
package com.rendaro.wingsforlifeworldrun.domain.usecase.audio

import android.content.Context
import androidx.work.Constraints
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import com.rendaro.wingsforlifeworldrun.domain.datasource.api.AudioDownloadApi
import com.rendaro.wingsforlifeworldrun.domain.datasource.datastore.UserPreferences
import app.repository.AudioRepository
import com.rendaro.wingsforlifeworldrun.domain.util.saveToFile
import com.rendaro.wingsforlifeworldrun.model.audio.AudioFile
import com.rendaro.wingsforlifeworldrun.model.audio.AudioTrigger
import com.rendaro.wingsforlifeworldrun.model.race.RunType
import java.io.File
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext
import timber.log.Timber

/**
 * The constructor takes three dependencies beyond Context and WorkerParameters, so WorkManager
 * needs a factory that can supply them.
 */
class AudioDownloadWorker(
    val appContext: Context,
    workerParams: WorkerParameters,
    private val userPreferences: UserPreferences,
    private val audioDownloadApi: AudioDownloadApi,
    private val audioRepository: AudioRepository
) : CoroutineWorker(appContext, workerParams) {

    companion object {
        /**
         * Builds a one-shot request that runs only while charging and on a connected network,
         * storing the enum name under "WorkNameArg" so doWork can turn it back into a WorkName
         * with valueOf.
         */
        fun enqueue(workManager: WorkManager, workName: WorkName) {
            val request =
                OneTimeWorkRequest.Builder(AudioDownloadWorker::class.java).setConstraints(
                    Constraints.Builder().setRequiresCharging(true)
                        .setRequiredNetworkType(NetworkType.CONNECTED).build()
                ).setInputData(
                    Data.Builder().putString("WorkNameArg", workName.name).build()
                ).build()
            // Work is made unique by the enum name with REPLACE, so enqueueing the same WorkName
            // again cancels any pending or running job of that name, while different WorkNames run
            // independently.
            workManager.beginUniqueWork(workName.name, ExistingWorkPolicy.REPLACE, request).enqueue()
            Timber.d("$workName enqueued")
        }

        fun enqueueDownload(workManager: WorkManager, runType: RunType) {
            // Only PrepRun maps to the pre-race work; every other RunType gets the race-day work.
            val workName = if (runType == RunType.PrepRun) {
                WorkName.PreRaceAudioDownloadWork
            } else {
                WorkName.RaceAudioDownloadWork
            }
            enqueue(workManager, workName)
        }

        fun enqueueRaceCleanup(workManager: WorkManager) {
            enqueue(workManager, WorkName.RaceAudioCleanupWork)
        }

        fun enqueueUserDownload(workManager: WorkManager) {
            enqueue(workManager, WorkName.UserAudioDownloadWork)
        }

        fun enqueueUserCleanup(workManager: WorkManager) {
            enqueue(workManager, WorkName.UserAudioCleanupWork)
        }
    }

    private suspend fun getSavedScriptId(workName: WorkName): String? {
        // Only the two script download works have a pack id, so user and cleanup works never
        // report progress.
        return when (workName) {
            WorkName.PreRaceAudioDownloadWork -> userPreferences.getTrainingAudioPackId().first()
            WorkName.RaceAudioDownloadWork -> userPreferences.getRaceAudioPackId().first()
            else -> null
        }
    }

    private suspend fun getNewAudioTriggers(workName: WorkName): List<AudioTrigger>? {
        return when (workName) {
            WorkName.RaceAudioDownloadWork -> userPreferences.getAudioScript(RunType.RaceDay).first()?.e()
            // Cleanup works return an empty current list, which makes every previously stored file
            // a deletion candidate.
            WorkName.RaceAudioCleanupWork -> emptyList()
            WorkName.PreRaceAudioDownloadWork -> userPreferences.getAudioScript(RunType.PrepRun).first()?.e()
            WorkName.UserAudioDownloadWork -> userPreferences.getUserAudioExperience().first()?.a()
            WorkName.UserAudioCleanupWork -> emptyList()
        }
    }

    private suspend fun getOldAudioTriggers(workName: WorkName): List<AudioTrigger>? {
        return when (workName) {
            WorkName.RaceAudioDownloadWork -> userPreferences.getPreviousAudioScript(RunType.RaceDay).first()?.e()
            WorkName.PreRaceAudioDownloadWork -> userPreferences.getPreviousAudioScript(RunType.PrepRun).first()?.e()
            // Both cleanup works diff against the previous race-day script or previous user
            // experience, because those lists describe what is on disk.
            WorkName.RaceAudioCleanupWork -> userPreferences.getPreviousAudioScript(RunType.RaceDay).first()?.e()
            WorkName.UserAudioDownloadWork -> userPreferences.getPreviousUserAudioExperience().first()?.a()
            WorkName.UserAudioCleanupWork -> userPreferences.getPreviousUserAudioExperience().first()?.a()
        }
    }

    /**
     * Copies the current value into the previous slot so the next run compares against it, and
     * leaves the previous slot unchanged when the current one is null. doWork returns before
     * calling this for both cleanup works, so the error() branches are not reached from there.
     */
    private suspend fun replaceOldAudioScriptWithNew(workName: WorkName) {
        return when (workName) {
            WorkName.RaceAudioDownloadWork -> {
                val newScript = userPreferences.getAudioScript(RunType.RaceDay).first() ?: return
                userPreferences.setPreviousAudioScript(newScript, RunType.RaceDay)
            }
            WorkName.RaceAudioCleanupWork -> error("Can't replace scripts on cleanup work")
            WorkName.PreRaceAudioDownloadWork -> {
                val newScript = userPreferences.getAudioScript(RunType.PrepRun).first() ?: return
                userPreferences.setPreviousAudioScript(newScript, RunType.PrepRun)
            }
            WorkName.UserAudioCleanupWork -> error("Can't replace scripts on cleanup work")
            WorkName.UserAudioDownloadWork -> {
                val newUserExperiences = userPreferences.getUserAudioExperience().first() ?: return
                userPreferences.setPreviousUserAudioExperience(newUserExperiences)
            }
        }
    }

    override suspend fun doWork(): Result = withContext(Dispatchers.IO) {
        // A missing argument ends the job with failure, not retry, since rerunning would not
        // supply it.
        val workName = inputData.getString("WorkNameArg")?.let { WorkName.valueOf(it) }
            ?: return@withContext Result.failure()

        Timber.d("$workName started")

        // A blank id is treated like null, which switches off every progress update below.
        val savedAudioPackId = getSavedScriptId(workName)?.takeIf { it.isNotBlank() }
        try {
            // Flattens the AudioFile entries of every trigger and keeps only the first per d()
            // value, so a file shared by several triggers is deleted or downloaded once.
            val oldTriggers = (getOldAudioTriggers(workName) ?: emptyList()).flatMap { it.b() }
                .distinctBy { it.d() }
            val newTriggers = (getNewAudioTriggers(workName) ?: emptyList()).flatMap { it.b() }
                .distinctBy { it.d() }

            // Only pre-race work uses the PrepRun folder; race, user and cleanup works all share
            // the RaceDay folder.
            val runType = if (workName == WorkName.PreRaceAudioDownloadWork) {
                RunType.PrepRun
            } else {
                RunType.RaceDay
            }
            val audioFilesDir = getAudioFolder(runType, appContext)
            // Creating the folder first lets later saving and listing find an existing directory.
            if (!audioFilesDir.exists()) {
                audioFilesDir.mkdirs()
            }

            // No new audio to download - assume anything we have is correct
            if (newTriggers.isEmpty() &&
                workName != WorkName.RaceAudioCleanupWork &&
                workName != WorkName.UserAudioCleanupWork
            ) {
                // On this path nothing is deleted and the previous script is not overwritten, so
                // the stored state is left as it was.
                Timber.d("$workName - no new files to download")
                return@withContext Result.success()
            }

            // Always remove files which aren't in the new list
            filesToDelete(workName, oldTriggers, newTriggers).forEach { audioFile ->
                resolveAudioFile(audioFilesDir, audioFile.b())?.delete()
            }

            // Scripts replaced by Cleanup workers, no need to do anything else
            if (workName == WorkName.RaceAudioCleanupWork) {
                // Clears both previous and current race scripts, so a later race download has no
                // old list and fetches every file of its new script.
                userPreferences.setPreviousAudioScript(null, RunType.RaceDay)
                userPreferences.setAudioScript(null, RunType.RaceDay)
                return@withContext Result.success()
            }

            if (workName == WorkName.UserAudioCleanupWork) {
                userPreferences.setPreviousUserAudioExperience(null)
                userPreferences.setUserAudioExperience(null)
                return@withContext Result.success()
            }

            val audioFilesToDownload = filesToDownload(workName, oldTriggers, newTriggers, audioFilesDir)
            // Downloads run concurrently on the IO dispatcher, so the finished count must be
            // atomic. With 4 files, successful saves report 0.25, 0.5, 0.75 and 1.0 in completion
            // order.
            val doneCounter = AtomicInteger()
            // coroutineScope waits for every async download. If one throws, awaitAll rethrows it
            // and the siblings are cancelled, so the catch below turns it into a retry.
            val doneFiles = coroutineScope { audioFilesToDownload.map { audioFile ->
                async {
                    // A file name that escapes the folder counts as a failed file and leads to a
                    // retry.
                    val targetFile = resolveAudioFile(audioFilesDir, audioFile.b())
                        ?: return@async false
                    val response = audioDownloadApi.downloadAudioFile(audioFile.d())
                    // A null body counts as a failed file. Only saved files advance the counter.
                    val isSuccessful = response.body()?.let { body ->
                        saveToFile(
                            targetFile,
                            body.byteStream()
                        )

                        // report the download progress of the audio pack
                        Timber.d("$workName - audio file saved -> ${audioFile.b()}")
                        if (savedAudioPackId != null) {
                            audioRepository.updateAudioPackProgress(
                                savedAudioPackId,
                                doneCounter
                                    .addAndGet(1)
                                    .toFloat()
                                    .div(audioFilesToDownload.size)
                            )
                        }
                        true
                    } ?: false

                    isSuccessful
                }
            }.awaitAll() }.all { it }

            // Runs even when some downloads failed. On the retry the old and new lists match, so
            // filesToDownload picks up just the files missing on disk through its exists() check.
            replaceOldAudioScriptWithNew(workName)

            if (!doneFiles) {
                Timber.w("$workName to be retried due to downloading errors")
                // Progress is forced to 1 before retrying so the pack does not stay partly done.
                if (savedAudioPackId != null) {
                    audioRepository.updateAudioPackProgress(savedAudioPackId, 1f)
                }
                Result.retry()
            } else Result.success()
        } catch (e: Exception) {
            // IllegalStateException, which includes coroutine cancellation exceptions and error()
            // calls, is rethrown out of doWork instead of becoming a retry.
            if (e is IllegalStateException) throw e
            Timber.e("$workName to be retried due to exception $e")
            if (savedAudioPackId != null) {
                audioRepository.updateAudioPackProgress(savedAudioPackId, 1f)
            }
            Result.retry()
        }
    }

    /**
     * Canonicalising resolves ".." and symbolic links before the check. For example "../x"
     * resolves to the parent folder and "." resolves to the folder itself, and both return null.
     * Path.startsWith compares whole name elements, so a sibling folder whose name merely begins
     * with the same text is rejected too.
     */
    private fun resolveAudioFile(audioFilesDir: File, fileName: String): File? {
        val baseDir = audioFilesDir.canonicalFile
        val file = File(baseDir, fileName).canonicalFile
        if (file == baseDir || !file.toPath().startsWith(baseDir.toPath())) {
            Timber.w("Audio file name outside of audio folder -> $fileName")
            return null
        }
        return file
    }

    private fun filesToDelete(
        workerName: WorkName,
        oldAudioFiles: List<AudioFile>,
        newAudioFiles: List<AudioFile>
    ): List<AudioFile> {
        val newSoundBitIds = newAudioFiles.map { it.d() }
        // Keeps the old entries whose d() is absent from the new list. For example, old d() values
        // {1,2,3} and new {2,4} delete the files for 1 and 3.
        val filesToDelete = oldAudioFiles.filterNot { it.d() in newSoundBitIds }
        Timber.d("$workerName - deleting files -> ${filesToDelete.joinToString { it.b() }}")
        return filesToDelete
    }

    private fun filesToDownload(
        workerName: WorkName,
        oldAudioFiles: List<AudioFile>,
        newAudioFiles: List<AudioFile>,
        audioFilesDir: File
    ): List<AudioFile> {
        // Files whose id is absent from the old script, or that are missing on disk, are
        // downloaded.
        val oldSoundBitIds = oldAudioFiles.map { it.d() }
        // With old {A,B}, new {B,C} and B's file present, this yields [C]. If B's file is gone it
        // yields [B,C].
        val newTriggersToDownload = newAudioFiles.filterNot { it.d() in oldSoundBitIds && File(audioFilesDir, it.b()).exists() }

        // Download New script files
        if (newTriggersToDownload.isNotEmpty()) {
            Timber.d("$workerName - downloading new files -> ${newTriggersToDownload.joinToString { it.b() }}")
            return newTriggersToDownload
        }

        // Download files of the new script that are missing on disk
        val audioFiles = audioFilesDir.listFiles() ?: return emptyList()
        val downloadedTriggerFilenames = audioFiles.map { it.name }
        // Matches by b() against the bare names of entries directly inside the folder.
        val missingTriggers = newAudioFiles
            .filterNot { it.b() in downloadedTriggerFilenames }
        Timber.d("$workerName - downloading missing files -> ${missingTriggers.joinToString { it.b() }}")
        return missingTriggers
    }
}
