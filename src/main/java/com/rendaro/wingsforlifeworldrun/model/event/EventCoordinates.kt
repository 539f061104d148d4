/*
 * A latitude and longitude pair; either value may be null or absent.
 */
package com.rendaro.wingsforlifeworldrun.model.event

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class EventCoordinates(
    val lat: Double?,
    val lng: Double?
)
