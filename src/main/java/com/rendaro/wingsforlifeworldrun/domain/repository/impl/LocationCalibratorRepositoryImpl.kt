/*
 * Smooths incoming device locations with a Kalman-style filter on latitude and longitude, adds
 * distance, activity, battery and run data, and inserts each result through the location DAO.
 * `calibrate` wraps all the work for one fix in a lazily started coroutine and hands it to
 * `queueScope.channel` instead of running it directly. The filter state lives on `calibrator` and
 * carries over between fixes: position, variance, last time and a window of recent turns.
 * `stopLocationUpdates` sets the variance to -1, so the next unthrottled fix reseeds the filter.
 * `idCounter` is loaded from preferences at construction, bumped and saved for each stored
 * location, and reset to zero by `requestLocation`.
 */
package com.rendaro.wingsforlifeworldrun.domain.repository.impl

import android.location.Location
import android.os.Build
import calibration.CalibrationResult
import app.config2.ExtraLocationData
import logging.Logger
import app.repository.BatteryStatusRepository
import app.repository.LocationCalibratorRepository
import app.repository.NetworkTimeRepository
import app.repository.LocalRunRepository
import app.repository.SharedFlowProvider
import com.google.android.gms.maps.model.LatLng
import com.rendaro.wflwr.shared.data.CalibrationTag
import com.rendaro.wflwr.shared.location.TurnDirection
import com.rendaro.wingsforlifeworldrun.domain.common.QueueScope
import com.rendaro.wingsforlifeworldrun.domain.datasource.database.dao.LocationDao
import com.rendaro.wingsforlifeworldrun.domain.datasource.datastore.CachedLocationMappingFlow
import com.rendaro.wingsforlifeworldrun.domain.datasource.datastore.RunConfigPreferences
import com.rendaro.wingsforlifeworldrun.domain.datasource.datastore.RunningStatePreferences
import com.rendaro.wingsforlifeworldrun.domain.model.LocationType
import com.rendaro.wingsforlifeworldrun.domain.util.distanceMeters
import com.rendaro.wingsforlifeworldrun.domain.util.locationToLatLng
import com.rendaro.wingsforlifeworldrun.domain.util.runnerLocationToLatLng
import com.rendaro.wingsforlifeworldrun.model.pubsub.DebugTrackWaypoint
import com.rendaro.wingsforlifeworldrun.model.pubsub.LocationDebugData
import com.rendaro.wingsforlifeworldrun.model.race.CachedLocation
import com.rendaro.wingsforlifeworldrun.model.race.RunnerLocation
import session.RunTracker
import java.util.concurrent.atomic.AtomicLong
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.pow
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

class LocationCalibratorRepositoryImpl(
    val locationDao: LocationDao,
    val batteryStatusRepository: BatteryStatusRepository,
    val userActivityRepository: SharedFlowProvider,
    val runningStatePreferences: RunningStatePreferences,
    val localRunRepository: LocalRunRepository,

    val networkTimeRepository: NetworkTimeRepository,
    val runConfigPreferences: RunConfigPreferences
) : LocationCalibratorRepository {
    val calibrator = RunTracker()
    val queueScope = QueueScope()

    /**
     * Holds the last location id issued; `getNextId` increments it and saves it, so ids continue
     * from the stored value after the repository is recreated.
     */
    val idCounter = AtomicLong()

    init {
        // Blocks the constructing thread until the stored id is read, so no id is issued from an
        // unloaded counter.
        runBlocking(Dispatchers.IO) {
            idCounter.set(runningStatePreferences.getLocationId())
        }
    }

    override fun calibrate(
        location: Location,
        locationType: LocationType,
        acceleration: Double?
    ) {
        // The coroutine is created with `CoroutineStart.LAZY` and only passed to
        // `queueScope.channel` through `trySend`; it does not start on its own here.
        queueScope.scope.launch(start = CoroutineStart.LAZY) {
            val extra = ExtraLocationData(
                deviceTime = System.currentTimeMillis(),
                locationProviderTime = location.time,
                locationType = locationType,
                acceleration = acceleration,
            )
            // From here on, the filter's time delta and the stored timestamp both use the value
            // from `networkTimeRepository.getOffsetMillis()`.
            location.time = networkTimeRepository.getOffsetMillis()

            // Throttled fixes bypass the filter and reuse the last cached calibrated position.
            val calibrated = if (locationType != LocationType.throttled) {
                val latitude = location.latitude
                val longitude = location.longitude
                val bearing = location.bearing.toDouble()
                var speed = location.speed.toDouble()
                // Accuracy is clamped to at least 1 m, so the measurement variance (accuracy
                // squared) is never zero.
                val accuracy = max(location.accuracy.toDouble(), 1.0)
                val time = location.time
                // A zero or negative speed is replaced with 3 m/s, so predicted uncertainty still
                // grows with elapsed time.
                if (speed <= 0.0) {
                    speed = 3.0
                }
                val sampleWindow = calibrator.sampleWindow
                val heading = bearing.toInt()
                // Net turning over the recent bearings; more turning raises the process noise
                val magnitude = synchronized(sampleWindow) {
                    val lastBearing = sampleWindow.lastBearing
                    // `delta` becomes the shortest angle between the two bearings, from 0 to 180.
                    // For example, last 350 and heading 10 gives 340, which becomes 20.
                    var delta = abs(lastBearing - heading)
                    if (delta > 180) {
                        delta = 360 - delta
                    }
                    val direction = when {
                        delta < 5 -> TurnDirection.Straight
                        // A turn is Right when the heading equals last plus delta, directly or
                        // after wrapping: last 350 plus 20 is 370, minus 360 is 10, so Right. Last
                        // 10 and heading 350 gives Left.
                        lastBearing + delta == heading -> TurnDirection.Right
                        lastBearing + delta - 360 == heading -> TurnDirection.Right
                        else -> TurnDirection.Left
                    }
                    sampleWindow.lastBearing = heading
                    val turns = sampleWindow.turns
                    val turnValue = when (direction) {
                        TurnDirection.Straight -> 0
                        TurnDirection.Right -> 1
                        else -> -1
                    }
                    // Only the newest `maxSize` turn values are kept. Opposite turns cancel in the
                    // absolute sum, so [1, 1, -1, 0] gives a magnitude of 1.
                    turns.items.add(turnValue)
                    while (turns.items.size > turns.maxSize) {
                        turns.items.removeFirst()
                    }
                    abs(turns.items.sum())
                }

                // Kalman filter step; a negative variance means the filter has to be reset
                val variance = calibrator.variance
                val gain: Double
                val tag: CalibrationTag?
                if (variance < 0.0) {
                    calibrator.latitude = latitude
                    calibrator.longitude = longitude
                    calibrator.variance = accuracy * accuracy
                    tag = CalibrationTag.Reset
                    gain = -1.0
                } else {
                    val timeDelta = time - calibrator.lastTime
                    // Process noise is added only when time moved forward; an equal or earlier
                    // time keeps the old variance but still runs the update.
                    if (timeDelta > 0L) {
                        // This is the squared distance covered since the last fix. For example,
                        // 2000 ms at 3 m/s is 6 m, giving 36; with a magnitude of 2 the variance
                        // grows by 1.69 × 36 ≈ 60.8.
                        val travelled = (timeDelta * speed / 1000L).pow(2)
                        calibrator.variance = 1.3.pow(magnitude) * travelled + variance
                    }
                    // The result is 1.0 below 30 m accuracy, 2.0 at 30 m and 3.0 at 40 m (1.1^10 ≈
                    // 2.59, truncated to 2, plus 1). Any value above 1 tags the fix Inaccurate.
                    val inaccuracy = 1.1.pow(accuracy - 30).toInt() + 1.0
                    tag = if (inaccuracy > 1.0) CalibrationTag.Inaccurate else null
                    val predicted = calibrator.variance
                    // The gain lies between 0 and 1. With a predicted variance of 60.8, 10 m
                    // accuracy and a factor of 1, the gain is 60.8 / 160.8 ≈ 0.38. The position
                    // then moves 38% toward the fix, and the variance drops to about 37.8.
                    gain = predicted / (accuracy * accuracy * inaccuracy + predicted)
                    val previousLatitude = calibrator.latitude
                    calibrator.latitude = (latitude - previousLatitude) * gain + previousLatitude
                    val previousLongitude = calibrator.longitude
                    calibrator.longitude = (longitude - previousLongitude) * gain + previousLongitude
                    calibrator.variance = (1 - gain) * predicted
                }
                // Runs in both branches, so the next time delta is measured from this fix.
                calibrator.lastTime = time
                val calibrated = CalibrationResult(
                    calibrator.latitude,
                    calibrator.longitude,
                    magnitude,
                    calibrator.variance,
                    gain,
                    tag?.name
                )
                // Cached so that later throttled fixes have a calibrated position to reuse.
                runConfigPreferences.setCachedCalibratedLocation(
                    CachedLocation(
                        latitude = calibrated.latitude,
                        longitude = calibrated.longitude,
                        altitude = location.altitude
                    )
                )
                calibrated
            } else {
                val data = runConfigPreferences.dataStore.data
                // With no cached position, the whole job returns after the warning and nothing is
                // inserted.
                val calibrated = CachedLocationMappingFlow(data, runConfigPreferences).first() ?: run {
                    Logger.warn("No cached calibrated location while being throttled")
                    return@launch
                }
                CalibrationResult(calibrated.latitude, calibrated.longitude, null, null, null, null)
            }

            val enrichedLocation = enrich(location, calibrated, extra)

            Logger.debug("Added fused location ${enrichedLocation.id} to db $location calibrated $calibrated")
            locationDao.insert(enrichedLocation)
        }.also(queueScope.channel::trySend)
    }

    /**
     * Runs under the same lock that guards the turn computation. Setting the variance to -1 makes
     * the next unthrottled fix take the reset branch.
     */
    override fun stopLocationUpdates() {
        val sampleWindow = calibrator.sampleWindow
        synchronized(sampleWindow) {
            sampleWindow.turns.items.clear()
            sampleWindow.lastBearing = 0
            calibrator.lastTime = 0L
            calibrator.latitude = 0.0
            calibrator.longitude = 0.0
            calibrator.variance = -1.0
        }
    }

    override suspend fun requestLocation() {
        // Resets both the counter and the stored value, so the next id issued is 1.
        idCounter.set(0L)
        runningStatePreferences.setLocationId(0L)
    }

    /**
     * Builds the row to store. It extends two running distances from the latest stored row: one
     * along calibrated points and one along raw points.
     */
    suspend fun enrich(
        location: Location,
        calibrated: CalibrationResult,
        locData: ExtraLocationData
    ): RunnerLocation {
        val dbCaches = locationDao.getLatest()
        // For example, a latest row at 1200 m plus 5 m to the new calibrated point gives 1205.
        // With no stored rows, both totals start at 0.
        val distance = if (dbCaches != null) {
            dbCaches.distanceInMeter + distanceMeters(
                dbCaches.runnerLocationToLatLng(),
                LatLng(calibrated.latitude, calibrated.longitude),
            )
        } else {
            0.0
        }
        val rawDistance = if (dbCaches != null) {
            dbCaches.rawDistance + distanceMeters(
                LatLng(dbCaches.rawLatitude, dbCaches.rawLongitude),
                location.locationToLatLng(),
            )
        } else {
            0.0
        }
        // Uses `isMock` on Android 12 (API 31) and later, and the deprecated flag before that. The
        // result is stored as text in `sourceId`.
        val isMocked = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            location.isMock
        } else {
            @Suppress("DEPRECATION")
            location.isFromMockProvider

        }
        val activity = userActivityRepository.flow.value
        val locationId = getNextId()
        val battery = batteryStatusRepository.batteryStatus.value
        // Maps the current activity by `typeValue`, falling back to `unknown` when nothing
        // matches.
        val type = ActivityType.values().firstOrNull { it.typeValue == activity.type }
            ?: ActivityType.unknown

        // A missing local run id is stored as an empty string.
        val localRunId = localRunRepository.getCurrentLocalRunId().orEmpty()
        val runId = localRunRepository.isCurrentRunTraining()

        return RunnerLocation(
            timestamp = location.time,
            deviceTime = locData.deviceTime,
            locationProviderTime = locData.locationProviderTime,

            id = locationId,
            latitude = calibrated.latitude,
            longitude = calibrated.longitude,
            rawLatitude = location.latitude,
            rawLongitude = location.longitude,
            elevation = location.altitude,
            rawDistance = rawDistance,
            heading = location.bearing.toDouble(),
            meterPerSecond = location.speed.toDouble(),

            latLngAccuracy = location.accuracy.toDouble(),
            elevationAccuracy = location.verticalAccuracyMeters.toDouble(),
            sourceType = location.provider.toString(),
            sourceId = isMocked.toString(),
            activityType = type.name,
            activityConfidence = activity.confidence.toDouble(),
            batteryLevel = battery.level,
            charging = battery.isCharging,
            distanceInMeter = distance,
            localRunId = localRunId,
            isTrainingRun = runId,

            locationDebugData = LocationDebugData(
                locData.locationType?.name,
                calibrated.tag,
                null,
                null,
                null,
                locData.acceleration,
                calibrated.kalmanGain,
                calibrated.kalmanCovariance,
                calibrated.magnitude,
                listOf(
                    DebugTrackWaypoint(
                        distance = distance,
                        latitude = calibrated.latitude,
                        longitude = calibrated.longitude,
                        elevation = location.altitude,
                        label = "KalmanFiltering"
                    )
                )
            )
        )
    }

    /**
     * Increments atomically, then saves the new value before returning it.
     */
    suspend fun getNextId(): Long {
        idCounter.incrementAndGet().let { newId ->
            runningStatePreferences.setLocationId(newId)
            return newId
        }
    }

}
