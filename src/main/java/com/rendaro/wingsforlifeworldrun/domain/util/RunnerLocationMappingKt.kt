/*
 * Maps a RunnerLocation onto a PositionItem, copying identifiers and device fields as they are and
 * rounding measured values away from zero with roundUp.
 */
package com.rendaro.wingsforlifeworldrun.domain.util

import com.rendaro.wingsforlifeworldrun.domain.repository.impl.RetrofittingError
import com.rendaro.wingsforlifeworldrun.model.pubsub.PositionItem
import com.rendaro.wingsforlifeworldrun.model.race.RunnerLocation
import java.util.concurrent.TimeUnit

/**
 * The published flags start false. timestampInSeconds is the timestamp cut to whole seconds.
 */
fun RunnerLocation.toPositionItem(error: RetrofittingError?): PositionItem {
    // Two decimals apply to elevation, both accuracies and heading, while speed and distance use
    // three via Extended, e.g. heading 12.341 becomes 12.35.
    val precision = FractionalPrecision.Default

    // Both position arrays end with the same rounded elevation and differ only in their
    // coordinates; when an error is given, its name goes into a copy of locationDebugData,
    // otherwise the original is passed through.
    return PositionItem(
        id = id,
        positionArray = listOf(
            latitude,
            longitude,
            elevation.roundUp(precision)
        ),
        rawPositionArray = listOf(
            rawLatitude,
            rawLongitude,
            elevation.roundUp(precision)
        ),
        rawDistanceInMeters = rawDistance,
        latLngAccuracy = latLngAccuracy.roundUp(precision),
        elevationAccuracy = elevationAccuracy.roundUp(precision),
        activityType = activityType,
        activityConfidence = activityConfidence,
        battery = batteryLevel,
        charging = charging,
        heading = heading.roundUp(precision),
        meterPerSecond = meterPerSecond.roundUp(FractionalPrecision.Extended),
        distanceInMeters = distanceInMeter.roundUp(FractionalPrecision.Extended),
        timestampInSeconds = TimeUnit.MILLISECONDS.toSeconds(timestamp),
        timestampInMilliseconds = timestamp,
        deviceTime = deviceTime,
        locationProviderTime = locationProviderTime,
        localRunId = localRunId,
        isTrainingRun = isTrainingRun,
        iotPublished = false,
        s3Published = false,
        locationDebugData = error?.let { locationDebugData.copy(retrofittingError = it.name) }
            ?: locationDebugData
    )
}
