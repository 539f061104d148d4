package com.rendaro.wingsforlifeworldrun.domain.repository.impl

import com.rendaro.wingsforlifeworldrun.domain.datasource.datastore.AppPreferences
import com.rendaro.wingsforlifeworldrun.domain.datasource.datastore.UserPreferencesStore
import com.rendaro.wingsforlifeworldrun.domain.model.CameraKitConfig
import com.rendaro.wingsforlifeworldrun.model.race.RunSessionType
import com.squareup.moshi.Moshi
import kotlinx.coroutines.withContext
import app.repository.CameraKitRepository
import app.repository.RunEventRepository

class CameraKitRepositoryImpl(
    val userPreferences: UserPreferencesStore,
    val appPreferences: AppPreferences,
    val moshi: Moshi,
    val runEventRepository: RunEventRepository,
) : CameraKitRepository {

    /**
     * The adapter is looked up on every call; Moshi caches adapters per type.
     */
    override fun toJson(config: CameraKitConfig): String {
        return moshi.adapter(CameraKitConfig::class.java).toJson(config)
    }

    /**
     * The run token is forwarded as userToken, and a null race start time or distance is passed
     * through unchanged.
     */
    override suspend fun getCameraKitConfig(
        runSessionType: RunSessionType,
        raceStartTime: Long?,
        totalRunDistance: Double?,
        targetId: String,
        runToken: String?,
    ): CameraKitConfig = withContext(kotlinx.coroutines.v0_2.b) {
        loadCameraKitConfig(
            userToken = runToken,
            targetId = targetId,
            runSessionType = runSessionType,
            raceStartTime = raceStartTime,
            totalRunDistance = totalRunDistance,
        )
    }
}
