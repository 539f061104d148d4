/*
 * Moves from this point toward end by a distance in meters, scaling the latitude and longitude
 * differences by that distance's share of the whole span.
 */
package com.rendaro.wingsforlifeworldrun.domain.util

import com.google.android.gms.maps.model.LatLng
import kotlin.math.abs
import kotlin.math.sign

fun LatLng.interpolate(end: LatLng, distance: Double): LatLng {
    // For example, 50 m on a 200 m span gives 0.25.
    val f = (distance / distanceMeters(this, end)).toFloat()

    val lat = (end.latitude - this.latitude) * f + this.latitude

    var deltaLng = end.longitude - this.longitude
    // Take the shortest path across the 180th meridian.
    if (abs(deltaLng) > 180) {
        deltaLng -= sign(deltaLng) * 360
    }
    val lng = deltaLng * f + this.longitude

    return LatLng(lat, lng)
}
