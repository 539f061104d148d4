package com.rendaro.wingsforlifeworldrun.domain.repository.impl

import com.rendaro.wingsforlifeworldrun.domain.datasource.api.PubsubApi
import com.rendaro.wingsforlifeworldrun.domain.datasource.datastore.RunConfigPreferences
import com.rendaro.wingsforlifeworldrun.model.race.RunType
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logging.Logger2
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.ResponseBody
import app.repository.AccountRepository
import app.repository.UploadApi
import retrofit2.Response

class PubsubRepositoryImpl(
    private val runConfigPreferences: RunConfigPreferences,
    private val pubsubApi: PubsubApi,
    private val accountRepository: AccountRepository
) : UploadApi {
    override suspend fun uploadAudioLog(url: String, json: String) : ResponseBody? {
        Logger2.d("uploading audio log")
        // Sent as JSON with an explicit UTF-8 charset.
        val requestBody = json.toRequestBody(
            "application/json; charset=utf-8".toMediaTypeOrNull()
        )
        val response = pubsubApi.uploadAudioLogToS3(url, requestBody)
        Logger2.d("${response.code()} ${response.message()}")
        // The status is only logged. Retrofit's body() is null for non-2xx responses, so callers
        // get null on failure.
        return response.body()
    }

    override suspend fun uploadBackupEventToS3(
        url: String,
        requestFormData: LinkedHashMap<String, RequestBody>
    ): ResponseBody? {
        return pubsubApi.uploadBackupEventToS3(url, requestFormData).body()
    }

    override suspend fun uploadDeviceLog(url: String, file: File): ResponseBody? {
        val requestFile: RequestBody =
            file.asRequestBody("text/plain".toMediaTypeOrNull())
        return pubsubApi.uploadDeviceLog(url, requestFile).body()
    }

    override suspend fun getAndSaveCoordinatorConfigs(
        type: RunType,
        localRunId: String,
        runmeta: String,
        onDone: (Response<ResponseBody>) -> Unit
    ): Unit? {
        return withContext(Dispatchers.IO) {
            val response = pubsubApi.getCoordinatorConfigs(localRunId, runmeta)
            // onDone receives every response, including failures, before anything is saved.
            onDone(response)
            // Configs are saved only when a body is present. Otherwise the result is null.
            response.body()?.let { runConfigPreferences.saveCoordinatorConfigs(type, it) }
        }
    }
}
