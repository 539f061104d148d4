package com.rendaro.wingsforlifeworldrun.domain.util

import com.rendaro.wingsforlifeworldrun.domain.repository.impl.RetrofittingError
import com.rendaro.wingsforlifeworldrun.model.pubsub.PositionItem
import com.rendaro.wingsforlifeworldrun.model.race.RunnerLocation
import java.util.concurrent.TimeUnit

/**
 * backfilled and suspiciousPosition are always false here. timespan is the timestamp cut to whole
 * seconds.
 */
fun RunnerLocation.toPositionItem(error: RetrofittingError?): PositionItem {
    val precision = FractionalPrecision.Default

    // Elevation is rounded up to two places in both coordinates and raw. Pace and distance keep
    // three places. A retrofitting error is stored by name in a copy of the debug data.
    return PositionItem(
        id = locationId,
        coordinates = listOf(
            latitude,
            longitude,
            elevation.roundUp(precision)
        ),
        raw = listOf(
            rawLatitude,
            rawLongitude,
            elevation.roundUp(precision)
        ),
        round = rawDistance,
        latlngAccuracy = latLngAccuracy.roundUp(precision),
        elevationAccuracy = elevationAccuracy.roundUp(precision),
        activityType = activityType,
        activityConfidence = activityConfidence,
        batteryState = batteryLevel,
        charging = charging,
        heading = heading.roundUp(precision),
        pace = meterPerSecond.roundUp(FractionalPrecision.Extended),
        distance = distanceInMeter.roundUp(FractionalPrecision.Extended),
        timespan = TimeUnit.MILLISECONDS.toSeconds(timestamp),
        timestamp = timestamp,
        deviceTime = deviceTime,
        locationProviderTime = locationProviderTime,
        runId = localRunId,
        isTrainingRun = isTrainingRun,
        backfilled = false,
        suspiciousPosition = false,
        locationDebugData = error?.let { locationDebugData.copy(retrofittingError = it.name) }
            ?: locationDebugData
    )
}
