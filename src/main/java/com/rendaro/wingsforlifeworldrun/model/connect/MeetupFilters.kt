/*
 * Holds two FilterBounds values, one for distance and one for seconds per kilometre.
 */
package com.rendaro.wingsforlifeworldrun.model.connect

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MeetupFilters(
    val distance: FilterBounds,
    val secondsPerKm: FilterBounds
)
