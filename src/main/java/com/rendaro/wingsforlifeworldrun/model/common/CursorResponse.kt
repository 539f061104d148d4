/*
 * Wraps a payload from the JSON key data together with optional cursor paging metadata from the
 * key meta.
 */
package com.rendaro.wingsforlifeworldrun.model.common

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CursorResponse<out T>(
    @Json(name = "data") val data: T,
    @Json(name = "meta") val pagination: Cursor?
)
