/*
 * Builds a one-off ExtraData snapshot of run-relevant device state: battery optimization
 * exemption, Play services availability, activity recognition permission, GPS access level, time
 * zone, the automatic time settings and the current debug retrofitting settings. Each call reads
 * everything afresh, and nothing is cached between calls. The retrofitting part suspends until
 * both stored settings have produced a first value.
 */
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
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import logging.Logger
import android.Manifest
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import app.repository.RunEventExtraDataRepository

class RunEventExtraDataRepositoryImpl(
    private val context: Context,
    private val debugRetrofitterSetting: DebugRetrofitterSetting
) : RunEventExtraDataRepository {

    /**
     * Suspends until both datastore-backed settings yield a value. The getInt calls take no
     * default, so a missing AUTO_TIME or AUTO_TIME_ZONE setting raises SettingNotFoundException to
     * the caller.
     */
    override suspend fun getExtraData(): ExtraData {
        // Each flag compares against one exact value, so any other result, such as a denied
        // permission or a setting stored as 0, becomes false.
        return ExtraData(
            batteryOptimizationOff = context.isExemptFromBatteryOptimization(),
            playServiceAvailable = checkPlayServiceAvailable(),
            isActivityPermissionGranted = ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.ACTIVITY_RECOGNITION
            ) == PackageManager.PERMISSION_GRANTED,
            gpsAccessLevel = GpsAccessLevel.getGrantedLevel(context),
            timeZone = ZoneId.systemDefault().id,
            isAutoTimeEnabled = Settings.Global.getInt(
                context.contentResolver,
                Settings.Global.AUTO_TIME
            ) == 1,
            isAutoTimeZoneEnabled = Settings.Global.getInt(
                context.contentResolver,
                Settings.Global.AUTO_TIME_ZONE
            ) == 1,
            // Current retrofitting type name and threshold value, joined as "type:value"
            retrofitting = RetrofittingTypeFlow(
                SettingFlow(
                    debugRetrofitterSetting.typeSetting.preferences.dataStore.data,
                    debugRetrofitterSetting.typeSetting
                ).distinctUntilChanged()
            )
                .first()
                .name +
                ":" +
                SettingFlow(
                    debugRetrofitterSetting.lsfThresholdSetting.preferences.dataStore.data,
                    debugRetrofitterSetting.lsfThresholdSetting
                ).distinctUntilChanged().first()
        )
    }

    /**
     * Every status other than SUCCESS, such as a missing or outdated Play services install, counts
     * as unavailable.
     */
    private fun checkPlayServiceAvailable(): Boolean = try {
        val status = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context)
        status == ConnectionResult.SUCCESS
    } catch (e: Exception) {
        // A failed lookup is logged and reported as unavailable, so getExtraData still returns a
        // result.
        Logger.log("Failed to get Google Api availability")
        false
    }
}
