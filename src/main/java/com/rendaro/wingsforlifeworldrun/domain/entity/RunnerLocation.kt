/*
 * Holds one timed position sample for a runner, together with accuracy, speed, activity, battery
 * and distance readings. Moshi's Json annotations map each property to its JSON key, and sourceId
 * is read from the key srcId.
 */
package com.rendaro.wingsforlifeworldrun.domain.entity

import com.google.android.gms.maps.model.LatLng
import com.squareup.moshi.Json

data class RunnerLocation(
  @Json(name = "timestamp") val timestamp: Long,
  @Json(name = "id") val id: Long,
  @Json(name = "latitude") val latitude: Double,
  @Json(name = "longitude") val longitude: Double,
  @Json(name = "elevation") val elevation: Double,
  @Json(name = "latLngAccuracy") val latLngAccuracy: Double,
  @Json(name = "elevationAccuracy") val elevationAccuracy: Double,
  @Json(name = "heading") val heading: Double,
  @Json(name = "meterPerSecond") val meterPerSecond: Double,
  @Json(name = "sourceType") val sourceType: String,
  @Json(name = "activityType") val activityType: String,
  @Json(name = "activityConfidence") val activityConfidence: Double,
  @Json(name = "batteryLevel") val batteryLevel: Double,
  @Json(name = "charging") val charging: Boolean,
  @Json(name = "distanceInMeter") val distanceInMeter: Double,
  @Json(name = "srcId") val sourceId: String,
) {

  /**
   * Keeps only latitude and longitude for use with the Google Maps LatLng type, so elevation,
   * accuracy and heading are dropped.
   */
  fun toLatLng(): LatLng = LatLng(
    latitude,
    longitude
  )
}
