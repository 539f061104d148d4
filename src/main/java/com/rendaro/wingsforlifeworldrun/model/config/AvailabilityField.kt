/*
 * Holds a single required flag telling whether something is available.
 */
package com.rendaro.wingsforlifeworldrun.model.config

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AvailabilityField(
    val isAvailable: Boolean
)
