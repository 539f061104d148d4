/*
 * Smooths a runner's newest position together with the recent positions before it. retrofit
 * converts the stored position items into RetrofitLocation values. linearFitLocation walks back
 * from the newest one, collecting a run of consistent neighbours, and linearFit replaces the
 * middle of that run with evenly spaced points on a straight line. retrofit then maps the fitted
 * coordinates and recomputed distances onto copies of the original items. Neighbours are accepted
 * either by bearing or, through lsfOffset, by how far their raw waypoints stray from a least
 * squares line, and every failure yields a one-item list holding only the new location.
 */
package com.rendaro.wingsforlifeworldrun.domain.repository.impl

import android.location.Location
import app.repository.LocationRetrofitterRepository
import com.rendaro.wingsforlifeworldrun.domain.datasource.localoverride.DebugRetrofitterSetting
import com.rendaro.wingsforlifeworldrun.domain.datasource.localoverride.SettingFlow
import com.rendaro.wingsforlifeworldrun.domain.model.RetrofittingType
import com.rendaro.wingsforlifeworldrun.domain.util.toPositionItem
import com.rendaro.wingsforlifeworldrun.model.pubsub.PositionItem
import com.rendaro.wingsforlifeworldrun.model.race.RunnerLocation
import kotlinx.coroutines.flow.first
import log.DebugLog
import logging.Logger
import retrofitting.RetrofitLocation
import retrofitting.RetrofitPoint
import kotlin.math.abs
import kotlin.math.pow
import kotlin.math.sign
import kotlin.math.sqrt

/**
 * Only reads the least squares threshold from debugRetrofitterSetting and keeps no other state, so
 * separate calls don't affect each other.
 */
internal class LocationRetrofitterRepositoryImpl(val debugRetrofitterSetting: DebugRetrofitterSetting) :
    LocationRetrofitterRepository {

    /**
     * On success the list holds the fitted existing items in input order, with the new location as
     * the last item; every failure path returns one item for the new location alone, carrying an
     * error or null.
     */
    override suspend fun retrofit(
        type: RetrofittingType,
        positionArrayLocations: List<PositionItem>,
        runnerLocation: RunnerLocation,
    ): List<PositionItem> {
        // Offset threshold of the least squares fit, 0.001 when the setting can't be read or parsed
        val thresholdLsf = try {
            // Only the first value the setting flow emits is used, so a changed setting takes
            // effect on the next call.
            debugRetrofitterSetting.lsfThresholdSetting.let { setting ->
                SettingFlow(setting.preferences.dataStore.data, setting)
            }.first().toDouble()
        } catch (e: Exception) {
            0.001
        }

        // Items without a debug track waypoint convert to null and are dropped, because their raw
        // position would be unknown.
        val upstreamLocations = positionArrayLocations.mapNotNull { toRetrofitLocation(it) }

        // Retrofitting is all or nothing: a single unconvertible item aborts it instead of fitting
        // around the gap.
        if (upstreamLocations.size != positionArrayLocations.size) {
            Logger.error("Failed to convert existing position items to location data for ${runnerLocation.id}")
            return listOf(runnerLocation.toPositionItem(RetrofittingError.Conversion))
        }

        // Chooses between the two acceptance rules in linearFitLocation: bearing similarity for
        // gpsBearing, least squares offset for every other type.
        val filterAzimuth = type == RetrofittingType.gpsBearing
        // The new location has no separate raw waypoint, so its raw coordinates are its reported
        // ones.
        val locationData = RetrofitLocation(
            id = runnerLocation.id,
            timestamp = runnerLocation.timestamp,
            distance = runnerLocation.distanceInMeter,
            bearing = runnerLocation.heading.toInt(),
            latitude = runnerLocation.latitude,
            longitude = runnerLocation.longitude,
            rawLatitude = runnerLocation.latitude,
            rawLongitude = runnerLocation.longitude,
            tag = runnerLocation.locationDebugData.retrofittingTag,
        )
        // Seeds the run with the new location; linearFitLocation mutates this list and inserts
        // accepted candidates at the front, so it stays oldest first.
        val retrofittingInput =
            mutableListOf<RetrofitLocation>(locationData)
        val retrofitResultLocations = linearFitLocation(
            upstreamLocations,
            retrofittingInput,
            filterAzimuth,
            locationData,
            thresholdLsf,
        )
        // An empty result means too few consistent neighbours or a fitter size mismatch, and it is
        // logged as a warning rather than returned as an error.
        if (retrofitResultLocations.isEmpty()) {
            Logger.warn("Unable to retrofit for ${runnerLocation.id}")
            return listOf(runnerLocation.toPositionItem(null))
        }
        // Retrofit passed
        val retrofitResultIds = retrofitResultLocations.map { it.id }
        // The result ids include the new location, which has no existing item, hence the +1 below;
        // for example, 8 fitted locations need 7 matching items. filter keeps input order, which
        // the index-wise id check relies on.
        val retrofitResultPositionItems =
            positionArrayLocations.filter { retrofitResultIds.contains(it.id) }
        if (retrofitResultPositionItems.size + 1 != retrofitResultLocations.size) {
            Logger.error(
                "Retrofit input ${retrofitResultLocations.size} and output ${retrofitResultPositionItems.size} mismatched for ${runnerLocation.id}"
            )
            return listOf(runnerLocation.toPositionItem(RetrofittingError.Size))
        }
        // Check id
        retrofitResultPositionItems.forEachIndexed { indexOfRetro, positionItem ->
            val retrofitData = retrofitResultLocations[indexOfRetro]
            if (positionItem.id != retrofitData.id) {
                Logger.error("Retrofit result id mismatched for $retrofitResultLocations and $retrofitResultPositionItems for ${runnerLocation.id}")
                return listOf(runnerLocation.toPositionItem(RetrofittingError.ExistingId))
            }
        }
        val finalLocation =
            retrofitResultLocations.last()
        // The new location was seeded last, so the fitted list must still end with it.
        if (runnerLocation.id != finalLocation.id) {
            Logger.error("Last retrofit result id mismatched for ${runnerLocation.id}")

            return listOf(runnerLocation.toPositionItem(RetrofittingError.NewId))
        }
        val retrofittedPositionItems =
            mutableListOf<PositionItem>()
        retrofitResultPositionItems.forEachIndexed { index, dataItem ->
            val retrofitData = retrofitResultLocations[index]
            // Create input array
            val positionArray = listOf(
                retrofitData.latitude,
                retrofitData.longitude,
                if (dataItem.positionArray.size > 2) {
                    dataItem.positionArray[2]
                } else {
                    0.0
                }
            )
            val updatedLocationDebugData =
                dataItem.locationDebugData.copy(retrofittingTag = retrofitData.tag)
            retrofittedPositionItems.add(
                dataItem.copy(
                    positionArray = positionArray,
                    distanceInMeters = retrofitData.distance,
                    locationDebugData = updatedLocationDebugData,
                )
            )
        }
        // retrofittingFromId records the oldest id in the fitted run, the point where the retrofit
        // started.
        val newLocationDebugData =
            runnerLocation.locationDebugData.copy(
                retrofittingTag = finalLocation.tag,
                retrofittingFromId = retrofitResultLocations.first().id
            )

        val newPositionArray = listOf(
            finalLocation.latitude,
            finalLocation.longitude,
            runnerLocation.elevation
        )
        // The item is built with no error, then its position, distance and debug data are replaced
        // by the fitted values.
        val item =
            runnerLocation.toPositionItem(null)
        retrofittedPositionItems.add(
            item.copy(
                positionArray = newPositionArray,
                distanceInMeters = finalLocation.distance,
                locationDebugData = newLocationDebugData
            )
        )
        return retrofittedPositionItems
    }

    private fun toRetrofitLocation(item: PositionItem): RetrofitLocation? {
        val waypoint = item.locationDebugData.debugTrackWaypoints.firstOrNull() ?: return null
        return RetrofitLocation(
            id = item.id,
            timestamp = item.timestampInMilliseconds,
            distance = item.distanceInMeters,
            bearing = item.heading.toInt(),
            latitude = item.positionArray[0],
            longitude = item.positionArray[1],
            rawLatitude = waypoint.latitude,
            rawLongitude = waypoint.longitude,
            tag = item.locationDebugData.retrofittingTag,
        )
    }

    /**
     * Collects the newest chain of upstream locations that agree with the new one, fits the chain
     * and recomputes cumulative distances. It returns an empty list when fewer than seven
     * locations, counting the new one, can be used, and it mutates retrofittingInput.
     */
    private fun linearFitLocation(
        upstreamLocations: List<RetrofitLocation>,
        retrofittingInput: MutableList<RetrofitLocation>,
        filterAzimuth: Boolean,
        locationData: RetrofitLocation,
        thresholdLsf: Double,
    ): List<RetrofitLocation> {
        // Exits early because even if every upstream location were accepted there would be fewer
        // than seven points, the fewest linearFit changes.
        if (upstreamLocations.size + 1 < 7) {
            DebugLog.log("Insufficient eligible locations to linear fit ${upstreamLocations.size}")
            return emptyList()
        }
        // Walk back from the newest upstream location while the candidates stay consistent
        var index = upstreamLocations.lastIndex
        var previous = locationData
        while (index > -1) {
            val candidate = upstreamLocations[index]
            // The delay is measured from the last accepted location, not the new one, so a chain
            // passes as long as each consecutive gap is at most 3000.
            val delay = previous.timestamp - candidate.timestamp
            if (delay > 3000L) {
                DebugLog.log("Discarding location with significant delay $delay")
                break
            }
            if (filterAzimuth) {
                // Bearings are compared with the new location's, not the previous candidate's, and
                // the difference is folded into 0..180; for example, 358 and 2 give 356, which
                // folds to 4 and is accepted.
                var diff = abs(candidate.bearing - locationData.bearing)
                if (diff > 180) {
                    diff = 360 - diff
                }
                if (diff < 5) {
                    retrofittingInput.add(0, candidate)
                    previous = candidate
                    index--
                    continue
                }
                DebugLog.log("Exceeding azimuth threshold by diff $diff")
                break
            } else {
                // Raw waypoint coordinates are tested, with the candidate added to everything
                // accepted so far; point order does not change the regression.
                val offset = lsfOffset(
                    (retrofittingInput + listOf(candidate)).map {
                        RetrofitPoint(it.rawLatitude, it.rawLongitude, it.tag)
                    }
                )
                DebugLog.log("From ${candidate.id} to ${locationData.id} offset = $offset")
                // While only the new location is collected the set has two points, for which
                // lsfOffset returns 0.0, so with a positive threshold the first candidate passes
                // whenever its delay does.
                if (offset < thresholdLsf) {
                    retrofittingInput.add(0, candidate)
                    previous = candidate
                    index--
                    continue
                }
                DebugLog.log("The offset $offset exceeds threshold $thresholdLsf")
                break
            }
        }
        DebugLog.log(
            "Size of collected list ${retrofittingInput.size} from id ${retrofittingInput.first().id} to id ${retrofittingInput.last().id}"
        )
        // Either stop condition can cut the chain short, so the minimum of seven is checked again.
        if (retrofittingInput.size < 7) {
            DebugLog.log("Insufficient candidate locations to linear fit ${retrofittingInput.size}")
            return emptyList()
        }
        // The fit uses the reported coordinates rather than the raw waypoints tested above.
        val fitInput = retrofittingInput.map { RetrofitPoint(it.latitude, it.longitude, it.tag) }
        val fitOutput = linearFit(fitInput)
        // linearFit returns as many points as it receives, so this guards the index-wise copy
        // below.
        if (fitOutput.size != fitInput.size) {
            DebugLog.log("Linear fitter output size ${fitOutput.size} not matching input ${fitInput.size}")
            return emptyList()
        }
        // Only coordinates and tag are replaced; id, timestamp and bearing stay as collected.
        val fittedLocations = retrofittingInput.mapIndexed { i, location ->
            location.copy(
                latitude = fitOutput[i].latitude,
                longitude = fitOutput[i].longitude,
                tag = fitOutput[i].tag,
            )
        }
        // Distances are accumulated from the last upstream location before the fitted range
        var anchor = upstreamLocations
            .partition { it.timestamp < fittedLocations.first().timestamp }
            .first
            .lastOrNull()
            ?: fittedLocations.first()
        // If no upstream location is older than the fitted range, the anchor is the first fitted
        // location itself, so its increment is 0 and its distance is kept.
        var distance = anchor.distance
        return fittedLocations.map { location ->
            val results = FloatArray(3)
            // distanceBetween writes meters into results[0], and each step adds the distance from
            // the previous point; for example, an anchor at 1000 with steps of 5 and 6 meters
            // gives 1005 and 1011.
            Location.distanceBetween(
                anchor.latitude,
                anchor.longitude,
                location.latitude,
                location.longitude,
                results
            )
            distance += results.firstOrNull() ?: 0f
            anchor = location
            location.copy(distance = distance)
        }
    }

    // Root mean square deviation of the points from their least squares line
    private fun lsfOffset(points: List<RetrofitPoint>): Double {
        val size = points.size
        // With fewer than three points a line always fits exactly, so the offset is 0.
        if (size < 3) {
            return 0.0
        }
        val latitudes = points.map { it.latitude }
        val longitudes = points.map { it.longitude }
        // Coordinates are shifted to non-negative values and scaled, latitude twice as much as
        // longitude, so the offset and its threshold are in these scaled units; for example,
        // longitude 10 gives x = 38000.
        val xs = longitudes.map { (180 + it) * 200 }
        val ys = latitudes.map { (90 - it) * 400 }
        val meanX = xs.sum() / xs.size
        val meanY = ys.sum() / ys.size
        var sumSquaresX = 0.0
        for (x in xs) {
            sumSquaresX += (x - meanX).pow(2)
        }
        var sumProducts = 0.0
        for (i in 0 until size) {
            sumProducts = (ys[i] - meanY) * (xs[i] - meanX) + sumProducts
        }
        // Ordinary least squares of y on x: slope is the sum of dx·dy divided by the sum of dx².
        val slope = sumProducts / sumSquaresX
        val intercept = meanY - meanX * slope
        val predicted = xs.map { it * slope + intercept }
        val squaredErrors = predicted.zip(ys) { fitted, y -> (fitted - y).pow(2) }
        return sqrt(squaredErrors.average())
    }

    // Keeps three points at each end and interpolates the points in between
    private fun linearFit(points: List<RetrofitPoint>): List<RetrofitPoint> {
        val size = points.size
        if (size < 7) {
            return points
        }
        val result = mutableListOf<RetrofitPoint>()
        result.addAll(points.subList(0, 3))
        // Interpolates between points[2] and points[size-3], so n points come back as 3 + (n-6) +
        // 3 = n; for example, with 7 points steps is 2, and only point 3 is replaced, by the
        // midpoint of points 2 and 4.
        val start = points[2]
        val endIndex = size - 1 - 2
        val end = points[endIndex]
        val steps = size - 4 - 2 + 1
        // Computed in Float, so the fraction is converted to Double with Float precision.
        val stepFraction = 1.0f / steps
        for (step in 1 until steps) {
            val fraction = (step * stepFraction).toDouble()
            val latitude = (end.latitude - start.latitude) * fraction + start.latitude
            var longitudeDiff = end.longitude - start.longitude
            // Interpolate the short way across the antimeridian
            if (abs(longitudeDiff) > 180.0) {
                // For example, going from 179 to -179 the difference -358 becomes 2.
                longitudeDiff -= sign(longitudeDiff) * 360
            }
            // Interpolated points get the "Retrofitted" tag in place of their input tag.
            result.add(RetrofitPoint(latitude, longitudeDiff * fraction + start.longitude, "Retrofitted"))
        }
        result.addAll(points.subList(endIndex, size))
        return result
    }
}
