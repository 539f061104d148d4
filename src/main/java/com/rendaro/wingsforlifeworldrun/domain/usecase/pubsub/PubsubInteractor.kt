/*
 * Wraps the pub/sub API for a run: fetching coordinator configs, saving them per run type in
 * run-config preferences, and uploading a backup event to an S3 URL. Failures are logged and
 * turned into null or false instead of being thrown.
 */
package com.rendaro.wingsforlifeworldrun.domain.usecase.pubsub

import android.content.Context
import com.haroldadmin.cnradapter.NetworkResponse
import com.rendaro.wingsforlifeworldrun.domain.datasource.api.PubsubApi
import com.rendaro.wingsforlifeworldrun.domain.datasource.datastore.RunConfigPreferences
import com.rendaro.wingsforlifeworldrun.model.race.RunType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber

class PubsubInteractor(
    private val context: Context,
    private val runConfigPreferences: RunConfigPreferences,
    private val pubsubApi: PubsubApi
) {

    /**
     * Runs on the IO dispatcher and returns configs only for a success response. Every error
     * variant maps to null, so callers cannot tell them apart.
     */
    suspend fun getAndSaveCoordinatorConfigs(
        raceType: RunType,
        clientId: String,
        token: String
    ): List<PubsubApi.CoordinatorConfig>? = withContext(Dispatchers.IO) {
        when (val response = pubsubApi.getCoordinatorConfig(clientId, token)) {
            is NetworkResponse.Success -> {
                Timber.d("getAndSaveCoordinatorConfigs SuccessResponse ${response.body}")
                // A success whose configs are null writes nothing, so the configs already saved
                // for this race type stay in place.
                response.body.configs?.apply {
                    runConfigPreferences.setCoordinatorConfigs(raceType, this)
                }
                response.body.configs
            }
            is NetworkResponse.ServerError -> {
                Timber.d("getAndSaveCoordinatorConfigs ServerError: ${response.body} code ${response.code}")
                null
            }
            is NetworkResponse.NetworkError -> {
                Timber.e("getAndSaveCoordinatorConfigs NetworkError ${response.error}")
                null
            }
            is NetworkResponse.UnknownError -> {
                Timber.e("getAndSaveCoordinatorConfigs UnknownError ${response.error}")
                null
            }
        }
    }

    /**
     * Does not switch dispatchers and keeps only the response's success flag.
     */
    suspend fun uploadBackupEventToS3(s3Url: String?, backupJson: Any?): Boolean {
        val response = pubsubApi.uploadBackupEventToS3(s3Url, backupJson)
        return response.isSuccessful
    }
}
