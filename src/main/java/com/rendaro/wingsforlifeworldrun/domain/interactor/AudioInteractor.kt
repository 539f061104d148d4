/*
 * Fetches race-day audio pack lists and audio scripts from the account API in the user's stored
 * language. Each method reads preferences first and then makes one API call. The script methods
 * save a successful response into preferences and then enqueue a download through
 * AudioDownloadWorker. Failures are logged only, and the pack list falls back to an empty list.
 */
package com.rendaro.wingsforlifeworldrun.domain.interactor

import android.content.Context
import com.rendaro.wingsforlifeworldrun.data.network.AccountApi
import com.rendaro.wingsforlifeworldrun.data.shared.RunType
import com.rendaro.wingsforlifeworldrun.data.shared.UserPreferences
import com.rendaro.wingsforlifeworldrun.domain.entity.AudioPack
import com.rendaro.wingsforlifeworldrun.service.audiodownload.AudioDownloadWorker
import kf.ApiResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logging.Logger
import r7.bearer
import x4.WorkManager

class AudioInteractor(
    context: Context,
    private val accountApi: AccountApi,
    private val userPreferences: UserPreferences,
    private val workManager: WorkManager,
) {
    /**
     * Every failure branch logs and returns an empty list, so a caller cannot tell a failed
     * request from an empty catalog.
     */
    suspend fun getAudioPackList(): List<AudioPack> = withContext(Dispatchers.IO) {
        val language = userPreferences.getLanguageFirst()

        return@withContext when (val result = accountApi.getRaceDayAudioScriptList(language)) {
            is ApiResult.Success -> result.response.data
            is ApiResult.ServerError -> {
                Logger.instance.error("getAudioPackList failed with ${result.errorResponse?.message}")
                listOf()
            }
            is ApiResult.NetworkError -> {
                Logger.instance.error("getAudioPackList failed with ${result.exception.message}")
                listOf()
            }
            is ApiResult.UnknownError -> {
                Logger.instance.error("getAudioPackList failed with ${result.exception.message}")
                listOf()
            }
        }
    }

    /**
     * The stored distance unit affects both run types: a prep run sends its "km" or "mi" code, and
     * race day passes the flag to the pack id lookup.
     */
    suspend fun getAudioScript(runType: RunType) = withContext(Dispatchers.IO) {
        val language = userPreferences.getLanguageFirst()
        val isKm = userPreferences.getDistanceUnitIsKmFirst()

        val result = when (runType) {
            RunType.PrepRun -> {
                val distance = if (isKm) DistanceUnit.Kilometer else DistanceUnit.Mile
                accountApi.getPrepRunAudioScript(language, distance.value)
            }

            RunType.RaceDay -> {
                // With no stored pack id the method returns null at once, so no script is fetched
                // and no download is queued.
                val audioPackId = userPreferences.getAudioPackId(isKm)
                    ?: return@withContext null
                accountApi.getRaceDayAudioScript(language, audioPackId)
            }
        }

        when (result) {
            is ApiResult.Success -> {
                Logger.instance.info("getAudioScript SuccessResponse for $runType")
                // The script is saved before the download is enqueued, and the worker is given
                // only the run type.
                userPreferences.setAudioScript(result.response.data, runType)
                AudioDownloadWorker.enqueueDownload(workManager, runType)
            }
            else -> Logger.instance.error(result.toString())
        }
    }

    suspend fun getUserAxScript() = withContext(Dispatchers.IO) {
        val language = userPreferences.getLanguageFirst()
        val userAuth = userPreferences.getUserAuthFirst()

        // When no auth is stored, a null token is passed into bearer().
        val result = accountApi.getUserAx(language, userAuth?.accessToken.bearer())

        when (result) {
            is ApiResult.Success -> {
                Logger.instance.info("getUserAxScript SuccessResponse")
                userPreferences.setUserAx(result.response.data)
                // A failed request leaves the stored user script untouched and queues no download.
                AudioDownloadWorker.enqueueUserAxDownload(workManager)
            }
            else -> Logger.instance.error(result.toString())
        }
    }
}
