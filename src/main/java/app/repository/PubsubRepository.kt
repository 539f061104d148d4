package app.repository

import com.rendaro.wingsforlifeworldrun.model.pubsub.CoordinatorConfig
import com.rendaro.wingsforlifeworldrun.model.race.RunType
import java.io.File
import java.util.LinkedHashMap
import okhttp3.ResponseBody

/**
 * The pub/sub repository: coordinator configs for a run and uploads to pre-signed S3 URLs.
 */
interface PubsubRepository {
    suspend fun uploadAudioLog(url: String, json: String): ResponseBody?
    suspend fun uploadBackupEventToS3(url: String, backupJson: LinkedHashMap<String, Any?>): ResponseBody?
    suspend fun uploadDeviceLog(url: String, file: File): ResponseBody?
    /**
     * Fetches and stores the coordinator configs of an event; null and nothing stored on any error.
     */
    suspend fun getAndSaveCoordinatorConfigs(
        eventId: String,
        coordinatorKey: String,
        errorHandler: suspend () -> Unit,
        runType: RunType,
    ): List<CoordinatorConfig>?
}
