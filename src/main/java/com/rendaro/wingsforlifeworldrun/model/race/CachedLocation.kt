/*
 * Holds one position as required latitude, longitude and altitude values.
 */
package com.rendaro.wingsforlifeworldrun.model.race

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CachedLocation(
    val latitude: Double,
    val longitude: Double,
    val altitude: Double,
)
