/*
 * Mirrors a geocoding response in which each result holds a formatted address and a geometry that
 * nests a latitude and longitude pair.
 */
package com.rendaro.wingsforlifeworldrun.model.event

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GeocodeResult(val results: List<ResultItem>) {
    @JsonClass(generateAdapter = true)
    data class ResultItem(@Json(name = "formatted_address") val formattedAddress: String, val geometry: Geometry)

    @JsonClass(generateAdapter = true)
    data class Geometry(val location: Location)

    @JsonClass(generateAdapter = true)
    data class Location(val lat: Double, val lng: Double)
}
