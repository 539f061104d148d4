/*
 * Wraps PubsubApi for three upload calls and one coordinator-config fetch. Each upload builds or
 * passes a request body, sends it to the given URL and returns the response body, which is null
 * when Retrofit gets no body. The config fetch branches on the NetworkResponse type. On success it
 * stores the config list in runConfigPreferences under the run type and returns it. On any failure
 * it logs, runs the caller's errorHandler and returns null; only a 401 server error on RaceDay
 * also logs the account out.
 */
package com.rendaro.wingsforlifeworldrun.domain.repository.impl

import com.google.firebase.crashlytics.ktx.crashlytics
import com.google.firebase.ktx.Firebase
import com.haroldadmin.cnradapter.NetworkResponse
import com.rendaro.wingsforlifeworldrun.domain.datasource.api.PubsubApi
import com.rendaro.wingsforlifeworldrun.domain.datasource.datastore.RunConfigPreferences
import com.rendaro.wingsforlifeworldrun.model.pubsub.CoordinatorConfig
import com.rendaro.wingsforlifeworldrun.model.race.RunType
import app.repository.AccountRepository
import java.io.File
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.ResponseBody
import app.repository.PubsubRepository
import logging.Logger

class PubsubRepositoryImpl(
    private val runConfigPreferences: RunConfigPreferences,
    private val pubsubApi: PubsubApi,
    private val accountRepository: AccountRepository,
) : PubsubRepository {
    /**
     * The status code and message are logged before the body is returned, so a failed upload that
     * yields null still leaves a trace in the log.
     */
    override suspend fun uploadAudioLog(url: String, json: String) : ResponseBody? {
        Logger.d("uploading audio log")
        val requestBody = json.toRequestBody(
            "application/json; charset=utf-8".toMediaTypeOrNull()
        )
        val response = pubsubApi.uploadAudioLogToS3(url, requestBody)
        Logger.d("${response.code()} ${response.message()}")
        return response.body()
    }

    override suspend fun uploadBackupEventToS3(
        url: String,
        backupJson: LinkedHashMap<String, Any?>
    ): ResponseBody? {
        // The map is handed to the API call as it is; only the response body is kept, and the
        // status is discarded.
        return pubsubApi.uploadBackupEventToS3(url, backupJson).body()
    }

    override suspend fun uploadDeviceLog(url: String, file: File): ResponseBody? {
        // The file becomes a text/plain body read from disk when the request is sent, rather than
        // being loaded into a string first.
        val requestFile: RequestBody =
            file.asRequestBody("text/plain".toMediaTypeOrNull())
        return pubsubApi.uploadDeviceLog(url, requestFile).body()
    }

    override suspend fun getAndSaveCoordinatorConfigs(
        eventId: String,
        coordinatorKey: String,
        errorHandler: suspend () -> Unit,
        runType: RunType,
    ): List<CoordinatorConfig>? {
        // The when is the return value, so every branch must produce a config list or null.
        return when (val coordinatorResponse =
            pubsubApi.getCoordinatorConfig(eventId, coordinatorKey)) {
            is NetworkResponse.Success -> {
                Logger.debug("getAndSaveCoordinatorConfigs SuccessResponse ${coordinatorResponse.body}")
                // A success with a null config saves nothing and returns null, which the caller
                // cannot tell apart from a failure.
                coordinatorResponse.body.config?.also {
                    runConfigPreferences.setCoordinatorConfigs(
                        type = runType,
                        it
                    )
                }
            }

            is NetworkResponse.ServerError -> {
                Logger.debug("getAndSaveCoordinatorConfigs ServerError: ${coordinatorResponse.body} code ${coordinatorResponse.code}")
                Firebase.crashlytics.log(
                    "getAndSaveCoordinatorConfigs ServerError: ${coordinatorResponse.body} code ${coordinatorResponse.code}"
                )
                // If the handler throws here, the method returns null at once and skips the logout
                // check. This is also the only branch whose handler failure reaches Crashlytics.
                try {
                    errorHandler()
                } catch (e: Exception) {
                    logFinalError(e)
                    return null
                }

                try {
                    // Logout happens only for 401 with RaceDay; for example, a 401 under another
                    // run type just returns null. A logout failure is recorded and swallowed.
                    if (coordinatorResponse.code == 401 && runType == RunType.RaceDay) {
                        accountRepository.logout()
                    }
                }
                catch(e: Exception) {
                    logFinalError(e)
                }
                null
            }

            is NetworkResponse.NetworkError -> {
                Logger.error("getAndSaveCoordinatorConfigs NetworkError ${coordinatorResponse.error}")
                Firebase.crashlytics.log(
                    "getAndSaveCoordinatorConfigs NetworkError ${coordinatorResponse.error}"
                )
                // A handler failure after a network error goes only to Logger, not Crashlytics.
                try {
                    errorHandler()
                } catch (e: Exception) {
                    Logger.debug("Coordinator error handling steps failed: ${e.message}")
                }
                null
            }

            is NetworkResponse.UnknownError -> {
                Logger.error("getAndSaveCoordinatorConfigs UnknownError ${coordinatorResponse.error}")
                Firebase.crashlytics.log(
                    "getAndSaveCoordinatorConfigs UnknownError ${coordinatorResponse.error}"
                )
                try {
                    errorHandler()
                } catch (e: Exception) {
                    Logger.debug("Coordinator error handling steps failed: ${e.message}")
                }
                null
            }
        }
    }

    /**
     * Used only by the server-error branch. It sends the same message to both Logger and
     * Crashlytics.
     */
    private fun logFinalError(e: Exception) {
        Logger.debug("Coordinator error handling steps failed: ${e.message}")
        Firebase.crashlytics.log(
            "Coordinator error handling steps failed: ${e.message}"
        )
    }
}
