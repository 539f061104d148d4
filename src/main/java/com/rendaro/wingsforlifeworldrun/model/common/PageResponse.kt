/*
 * Wraps a payload from the JSON key data together with optional page-numbered metadata from the
 * key meta.
 */
package com.rendaro.wingsforlifeworldrun.model.common

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PageResponse<out T>(
    @Json(name = "data") val data: T,
    @Json(name = "meta") val pagination: Pagination?
)
