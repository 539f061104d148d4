package com.rendaro.wingsforlifeworldrun.domain.repository.impl

import android.content.Context
import android.provider.Settings
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.rendaro.wingsforlifeworldrun.domain.datasource.localoverride.DebugRetrofitterSetting
import com.rendaro.wingsforlifeworldrun.domain.datasource.localoverride.RetrofittingTypeFlow
import com.rendaro.wingsforlifeworldrun.domain.datasource.localoverride.SettingFlow
import com.rendaro.wingsforlifeworldrun.domain.util.isExemptFromBatteryOptimization
import com.rendaro.wingsforlifeworldrun.model.pubsub.ExtraData
import java.time.ZoneId
import kotlinx.coroutines.flow.m
import kotlinx.coroutines.flow.p
import logging.Logger2
import permissions.isActivityRecognitionGranted
import app.repository.RunEventExtraDataRepository

class RunEventExtraDataRepositoryImpl(
    private val context: Context,
    private val debugRetrofitterSetting: DebugRetrofitterSetting
) : RunEventExtraDataRepository {

    /**
     * Each call reads device and settings state afresh and caches nothing, so repeated calls can
     * differ.
     */
    override suspend fun getExtraData(): ExtraData {
        return ExtraData(
            isAppExemptFromBatteryOptimization = context.isExemptFromBatteryOptimization,
            isPlayServiceAvailable = checkPlayServiceAvailable(),
            isActivityRecognitionGranted = context.isActivityRecognitionGranted,
            gpsAccessLevel = GpsAccessLevel.getGrantedLevel(context),
            timeZoneId = ZoneId.systemDefault().id,
            autoTimeEnabled = Settings.Global.getInt(
                context.contentResolver,
                Settings.Global.AUTO_TIME
            ) == 1,
            autoTimeZoneEnabled = Settings.Global.getInt(
                context.contentResolver,
                Settings.Global.AUTO_TIME_ZONE
            ) == 1,
            // Current retrofitting type name and threshold value, joined as "type:value"
            retrofittingType = RetrofittingTypeFlow(
                SettingFlow(
                    debugRetrofitterSetting.typeSetting.storage.dataStore.data,
                    debugRetrofitterSetting.typeSetting
                ).m()
            )
                .p()
                .name +
                ":" +
                SettingFlow(
                    debugRetrofitterSetting.lsfThresholdSetting.storage.dataStore.data,
                    debugRetrofitterSetting.lsfThresholdSetting
                ).m().p()
        )
    }

    /**
     * Any exception from the availability lookup yields false and is logged, so getExtraData still
     * returns.
     */
    private fun checkPlayServiceAvailable(): Boolean = try {
        val status = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context)
        // Only SUCCESS counts; every other result, such as a required update, reports unavailable.
        status == ConnectionResult.SUCCESS
    } catch (e: Exception) {
        Logger2.log("Failed to get Google Api availability")
        false
    }
}
