/*
 * Holds one required integer, minimumVersionCode, read from and written to JSON through Moshi.
 */
package com.rendaro.wingsforlifeworldrun.domain.entity

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AndroidSpecific(
    @Json(name = "minimumVersionCode") val minimumVersionCode: Int,
)
