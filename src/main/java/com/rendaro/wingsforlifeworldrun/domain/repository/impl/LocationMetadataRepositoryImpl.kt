/*
 * Builds RunnerLocation records from platform location fixes, adding running distances, detected
 * activity, battery state and a mock flag, and hands out increasing location ids. The id counter
 * is read once from preferences at construction, and each change is written back by a coroutine
 * launched on the app scope. createRunnerLocation reads the last stored location to extend both
 * distances and takes a fresh id through getNextId. reset sets the counter back to zero.
 */
package com.rendaro.wingsforlifeworldrun.domain.repository.impl

import android.location.Location
import android.os.Build
import com.google.android.gms.maps.model.LatLng
import com.rendaro.wingsforlifeworldrun.domain.common.AppScope
import com.rendaro.wingsforlifeworldrun.domain.datasource.database.dao.LocationDao
import com.rendaro.wingsforlifeworldrun.domain.datasource.datastore.RunningStatePreferences
import com.rendaro.wingsforlifeworldrun.domain.model.ExtraLocationData
import app.repository.BatteryStatusRepository
import com.rendaro.wingsforlifeworldrun.domain.repository.LocationMetadataRepository
import com.rendaro.wingsforlifeworldrun.domain.repository.UserActivityRepository
import com.rendaro.wingsforlifeworldrun.domain.util.distanceBetween
import com.rendaro.wingsforlifeworldrun.domain.util.endLatLng
import com.rendaro.wingsforlifeworldrun.domain.util.startLatLng
import com.rendaro.wingsforlifeworldrun.domain.util.toLatLng
import com.rendaro.wingsforlifeworldrun.model.race.RunnerLocation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

class LocationMetadataRepositoryImpl(
    private val locationDao: LocationDao,
    private val batteryStatusRepository: BatteryStatusRepository,
    private val userActivityRepository: UserActivityRepository,
    private val runningStatePreferences: RunningStatePreferences,
    private val appScope: AppScope
) : LocationMetadataRepository {

    /**
     * runBlocking holds the constructing thread until the stored id is read, so the first id
     * issued afterwards is the stored value plus one.
     */
    private var counter: Long = runBlocking(Dispatchers.IO) {
        runningStatePreferences.getLocationId()
    }

    /**
     * After reset the next id handed out is 1. The write of zero is launched and not awaited.
     */
    override fun reset() {
        counter = 0
        appScope.scope().launch {
            runningStatePreferences.setLocationId(counter)
        }
    }

    override fun createRunnerLocation(
        newLocation: Location,
        calibratedLatLng: LatLng,
        extraLocationData: ExtraLocationData,
        shouldCalculateDistance: Boolean
    ): RunnerLocation {

        // Measured from startLatLng of the last location to the calibrated point and added to its
        // distanceFromStart; for example 120.0 plus a 5 m step gives 125.0. The result is 0.0 when
        // the flag is false or no location is stored yet.
        val distanceFromStart: Double = (if (shouldCalculateDistance) locationDao.getLastLocation() else null)?.let {
            it.distanceFromStart + distanceBetween(
                from = startLatLng(it),
                to = calibratedLatLng
            )
        } ?: 0.0

        // Computed whatever the flag, from endLatLng of the last location to the raw, uncalibrated
        // fix, so this total follows raw positions while distanceFromStart follows calibrated
        // ones. The first location gets 0.0.
        val totalDistanceTravelled: Double = locationDao.getLastLocation()?.let {
            it.traveledDistance + distanceBetween(from = endLatLng(it), to = newLocation.toLatLng())
        } ?: 0.0

        // From API 31 (S) the code reads isMock; older releases use isFromMockProvider. The
        // Boolean is stored as the string "true" or "false".
        val ch = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) newLocation.isMock else newLocation.isFromMockProvider
        // Activity and battery values are the current values of their holders at call time, a
        // snapshot and not a subscription.
        val detectedActivity = userActivityRepository.detectedActivity().value

        return RunnerLocation(
            time = newLocation.time,
            accuracy = extraLocationData.accuracy,
            elapsedRealtimeNanos = extraLocationData.elapsedRealtimeNanos,
            locationId = getNextId(),
            lat = calibratedLatLng.b,
            lng = calibratedLatLng.c,
            rawLat = newLocation.latitude,
            rawLng = newLocation.longitude,
            traveledDistance = totalDistanceTravelled,
            altitude = newLocation.altitude,
            horizontalAccuracy = newLocation.accuracy.toDouble(),
            verticalAccuracy = newLocation.verticalAccuracyMeters.toDouble(),
            bearing = newLocation.bearing.toDouble(),
            speed = newLocation.speed.toDouble(),
            provider = newLocation.provider.toString(),
            userActivity = ActivityType.fromDetectedType(type = detectedActivity.l0()).name,
            userActivityConfidence = detectedActivity.y().toDouble(),
            batteryLevel = batteryStatusRepository.batteryLevel().value.toDouble(),
            isBatteryCharing = batteryStatusRepository.isCharging().value,
            distanceFromStart = distanceFromStart,
            isMock = ch.toString(),
            locationType = extraLocationData.locationType?.name
        )
    }

    /**
     * Increments before returning, so a counter of 5 yields id 6. The new value is persisted by a
     * launched coroutine that the caller does not wait for.
     */
    fun getNextId(): Long {
        counter++
        appScope.scope().launch {
            runningStatePreferences.setLocationId(counter)
        }
        return counter
    }
}
