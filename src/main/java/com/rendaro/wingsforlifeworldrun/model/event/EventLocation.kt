/*
 * Event location from JSON; of its three fields, only description may be null.
 */
package com.rendaro.wingsforlifeworldrun.model.event

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class EventLocation(val countryIso2: String, val description: String?, val geoCoords: EventCoordinates)
