/*
 * Fetches coordinator configs for a country and language from PubsubApi on Dispatchers.IO. When a
 * b_2.c_2 result carries a non-null config list, that list is saved to RunConfigPreferences under
 * the given run type and then returned. Every other outcome returns null, so callers cannot tell
 * which case produced it. Backup event uploads go straight through to PubsubApi.
 */
package com.rendaro.wingsforlifeworldrun.domain.interactor

import android.content.Context
import com.rendaro.wingsforlifeworldrun.data.network.PubsubApi
import com.rendaro.wingsforlifeworldrun.data.shared.RunConfigPreferences
import com.rendaro.wingsforlifeworldrun.data.shared.RunType
import kf.b_2
import ll.a_2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PubsubInteractor(
    context: Context?,
    private val runConfigPreferences: RunConfigPreferences,
    private val pubsubApi: PubsubApi
) {

    suspend fun getAndSaveCoordinatorConfigs(
        runType: RunType,
        countryCode: String,
        languageCode: String
    ): List<PubsubApi.CoordinatorConfig>? {
        return withContext(Dispatchers.IO) {
            when (val result = pubsubApi.getCoordinatorConfig(countryCode, languageCode)) {
                is b_2.c_2 -> {
                    a_2.a.a("getAndSaveCoordinatorConfigs SuccessResponse ${result.a}")
                    // A b_2.c_2 result whose config is null is not saved and falls through to the
                    // null return below.
                    result.a.config?.let {
                        runConfigPreferences.setCoordinatorConfigs(runType, it)
                        return@withContext it
                    }
                }
                is b_2.b_3 -> {
                    a_2.a.a("getAndSaveCoordinatorConfigs ServerError: ${result.a} code ${result.b}")
                }
                is b_2.a_2 -> {
                    a_2.a.b("getAndSaveCoordinatorConfigs NetworkError ${result.a}")
                }
                is b_2.d_2 -> {
                    a_2.a.b("getAndSaveCoordinatorConfigs UnknownError ${result.a}")
                }
            }
            // Reached by every case except a saved config, so null covers a null config and each
            // of the other three branches alike.
            return@withContext null
        }
    }

    suspend fun uploadBackupEventToS3(filePath: String, backupEvent: Any): Boolean {
        // Runs on the caller's coroutine context, because only getAndSaveCoordinatorConfigs
        // switches to Dispatchers.IO.
        return pubsubApi.uploadBackupEventToS3(filePath, backupEvent).b();
    }
}
