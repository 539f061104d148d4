/*
 * Wraps a single required userId field for JSON.
 */
package com.rendaro.wingsforlifeworldrun.model.connect

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LeaveMeetupRequest(
    val userId: String,
)
