/*
 * Moshi-parsed training settings; distance and seconds-per-km pace must both be present.
 */
package com.rendaro.wingsforlifeworldrun.model.connect

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TrainingConfig(
    val distance: Int,
    val secondsPerKm: Double
)
