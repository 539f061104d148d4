/*
 * Moshi-parsed training entry whose seconds-per-km pace may be absent or null.
 */
package com.rendaro.wingsforlifeworldrun.model.connect

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TrainingConfigItem(
    val secondsPerKm: Double?
)
