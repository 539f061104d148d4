/*
 * Converts meter distances to kilometers or miles for display, turns per-meter times into per-km
 * or per-mile pace strings, and maps paces to and from 30-second steps. formatDistance clamps
 * negatives to zero, converts with distanceInUnit, rounds half up through BigDecimal and then
 * prints as many decimals as the chosen FractionalPrecision. The remaining helpers convert
 * location types to LatLng, copy a stream into a file, check the battery-optimization exemption
 * and build an event title.
 */
package com.rendaro.wingsforlifeworldrun.domain.util

import android.content.Context
import android.location.Location
import android.os.PowerManager
import com.google.android.gms.maps.model.LatLng
import com.rendaro.wingsforlifeworldrun.model.event.RunEventDetail
import com.rendaro.wingsforlifeworldrun.model.race.CachedLocation
import com.rendaro.wingsforlifeworldrun.model.race.RunTrack
import com.rendaro.wingsforlifeworldrun.model.race.RunnerLocation
import app.repository.TimeConstants
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import java.math.BigDecimal
import java.math.RoundingMode
import java.text.DecimalFormat
import kotlin.math.max

private const val METERS_IN_MILE = 1609
private const val KM_PER_MILE = 1.609
/**
 * Equals 1 / KM_PER_MILE to the digits shown, so the division in Double.formatMinutesSeconds and
 * the multiplication in parsePace undo each other.
 */
private const val MILES_PER_KM = 0.6215040397762586

/**
 * @param metric: preference, true for km and false for mile
 * @return a String representing the distance that was run in the units chosen by the runner
 */
fun Int.formatDistance(metric: Boolean, fractionalPrecision: FractionalPrecision): String =
    String.format(
        "%." + fractionalPrecision.value + "f",
        distanceInUnit(

            if (this <= 0) 0 else this, metric
        ).roundHalfUp(fractionalPrecision)
    )

fun Int.formatDistanceDefault(metric: Boolean): String =
    formatDistance(metric, fractionalPrecision = FractionalPrecision.Default)

/**
 * Works like formatDistance at two decimals, but any value under one unit prints as 1, e.g. 300 m
 * metric gives 0.3 and then "1.00".
 */
fun Int.formatDistanceAtLeastOne(metric: Boolean): String {
    return String.format(
        "%." + FractionalPrecision.Default.value + "f",
        distanceInUnit(this.let { if (this <= 0) 0 else it }, metric).let {
            if (it < 1) {
                1.0
            } else it
        }.roundHalfUp(FractionalPrecision.Default)
    )
}

/**
 * Location.distanceBetween writes the distance in meters into the first slot and bearings into the
 * later ones; only the first slot is returned.
 */
fun distanceMeters(last: LatLng, next: LatLng) =
    FloatArray(3).apply {
        Location.distanceBetween(last.latitude, last.longitude, next.latitude, next.longitude, this)
    }.let { result ->
        result[0]
    }

fun distanceInUnit(distance: Int, metric: Boolean) =
    distance.toDouble() / (if (metric) 1000 else METERS_IN_MILE)

/**
 * Divides the argument by the receiver, not the other way round; a null or zero receiver gives 0.0
 * instead of dividing by zero.
 */
fun Int?.safeDivide(distance: Long): Double = this?.takeIf { it != 0 }?.let {
    distance.toDouble() / it
} ?: 0.0

/**
 * time / this gives time per meter, which is scaled by 1000 or 1609 and printed as mm:ss, e.g.
 * receiver 5000 and time 1500 give 300, "05:00"; a null time gives null.
 */
fun Int?.formatPace(time: Long?, metric: Boolean) =
    time?.let {
        formatMinutesSeconds(
            this.safeDivide(it)
                .times(if (metric) 1000 else METERS_IN_MILE)
                .toLong()
        )
    }

/**
 * Dividing by MILES_PER_KM turns a per-km value into a per-mile one, and minutes are not
 * zero-padded, e.g. 300.0 imperial gives about 482.7 and "8:02".
 */
fun Double.formatMinutesSeconds(isMetric: Boolean): String {
    val valueInMeters = this / (if (isMetric) 1.0 else MILES_PER_KM)
    val minutes = valueInMeters / 60
    val seconds = (valueInMeters % 60).toInt()

    return (minutes.toInt()).toString() + ":" + DecimalFormat("00").format(seconds)
}

fun Double.formatDurationOrPlaceholder(
    isMetric: Boolean,
    placeholder: String
): String {
    val pace = (this * (if (isMetric) 1000 else METERS_IN_MILE)).toLong()
    // The per-km or per-mile seconds print as mm:ss only while their whole minutes stay under 100,
    // e.g. 0.36 metric gives 360 and "06:00"; larger values return the placeholder.
    return if (pace.div(TimeConstants.SECONDS_IN_MINUTE) < 100) {
        formatMinutesSeconds(pace)
    } else {
        placeholder
    }
}

/**
 * Building the BigDecimal from toString() uses the Double's shortest decimal form rather than its
 * exact binary value, so 2.675 rounds to 2.68 instead of 2.67.
 */
fun Double.roundHalfUp(fractionalPrecision: FractionalPrecision): Double =
    BigDecimal(this.toString()).setScale(
        fractionalPrecision.value,
        RoundingMode.HALF_UP
    ).toDouble()

/**
 * RoundingMode.UP rounds away from zero: 1.231 gives 1.24 and -1.231 gives -1.24.
 */
fun Double.roundUp(fractionalPrecision: FractionalPrecision): Double =
    BigDecimal(this.toString()).setScale(
        fractionalPrecision.value,
        RoundingMode.UP
    ).toDouble()

/**
 * Reverses roundToThirties: a step count times 30, divided by KM_PER_MILE for imperial, where the
 * UP branch keeps the receiver's fraction, e.g. imperial UP 10.7 gives about 199.503, then 199.51,
 * then 199.
 */
fun Float.roundPace(isMetric: Boolean, roundingMode: RoundingMode): Int =
    (if (isMetric) {
        this.toInt() * 30
    } else if (roundingMode == RoundingMode.UP) {
        (this.toDouble() * 30) / KM_PER_MILE
    } else {
        (this.toInt() * 30) / KM_PER_MILE
    })
        .toDouble()
        .toBigDecimal()
        .setScale(FractionalPrecision.Default.value, roundingMode)
        .toDouble()
        .toInt()

// Splits "mm:ss" into its last two digits (seconds) and up to two digits before them (minutes)
fun parsePace(pace: String, isMetric: Boolean): Double =
    pace.replace(":", "")
        .let { time ->
            listOf(
                time.take(max(time.length - 2, 0)).takeLast(2),
                time.takeLast(2)
            ).let { (minutes, seconds) ->
                ((minutes.toIntOrNull() ?: 0) * 60 + (seconds.toIntOrNull() ?: 0))
                    .times(
                        if (isMetric) {
                            1.0
                        } else {
                            // Undoes the division in Double.formatMinutesSeconds, e.g. "8:03"
                            // gives 483 × 0.6215 ≈ 300.19; parts that are not numbers count as 0.
                            MILES_PER_KM
                        }
                    )
            }
        }

fun Int.roundToThirties(
    isMetric: Boolean,
    roundingMode: RoundingMode
): Int =
    if (isMetric) {
        // Metric ignores roundingMode and truncates by integer division, e.g. 200 gives 6.
        this.div(30)
    } else {
        (this * KM_PER_MILE)
            .let { remainder ->
                remainder.rem(30)
                    .let {
                        // Imperial scales by KM_PER_MILE and snaps to a multiple of 30 before
                        // dividing: 200 gives 321.8 with remainder 21.8, so DOWN yields 300 (step
                        // 10) and any other mode yields 330 (step 11).
                        if (roundingMode == RoundingMode.DOWN) {
                            remainder - it
                        } else {
                            remainder + (30 - it)
                        }
                    }.toInt().div(30)
            }
    }


fun Context.isExemptFromBatteryOptimization() = (getSystemService(Context.POWER_SERVICE) as PowerManager)
    .isIgnoringBatteryOptimizations(applicationContext.packageName)

fun Location.locationToLatLng() = LatLng(latitude, longitude)

fun RunnerLocation.runnerLocationToLatLng() = LatLng(latitude, longitude)

fun CachedLocation.cachedLocationToLatLng() = LatLng(latitude, longitude)

/**
 * Returns null on success and the caught exception on failure instead of throwing, so callers have
 * to check the result.
 */
fun File.writeStreamToFile(inputStream: InputStream): Exception? {
    return try {
        if (this.exists()) {
            delete()
        }
        val outputStream = FileOutputStream(this)
        val buffer = ByteArray(32768)
        var read: Int

        outputStream.use {
            inputStream.use {
                // Copies in 32 KiB chunks until read returns -1 at end of stream, and both use
                // blocks close their streams afterwards.
                while ((inputStream.read(buffer).also { read = it }) > 0) {
                    outputStream.write(buffer, 0, read)
                }
            }
        }
        null
    } catch (exception: Exception) {
        exception
    }
}

/**
 * Builds "<year> <prefix><name>", taking the year in the offset written in localTime rather than
 * the device zone; a null localTime drops the year, and a plain app run gets no prefix.
 */
internal fun RunEventDetail.formatEventTitle() =
    "${localTime?.parseZonedDateTime(convertToLocal = false)?.year.asString()}" +
            (if (isOrganizedAppRun) "App Run " else if (isAppRun) "" else "Flagship Run ")
                .plus(name)

private fun Int?.asString() = if (this != null) "$this " else ""

fun RunTrack.TrackPoint.trackPointToLatLng(): LatLng? {
    // Copying into locals lets the null check smart-cast both values to non-null.
    val lat = this.lat
    val lng = this.lon
    return if (lat != null && lng != null) {
        LatLng(lat, lng)
    } else {
        null
    }
}
