/*
 * Holds an optional base URL and optional parameters read from configuration JSON.
 */
package com.rendaro.wingsforlifeworldrun.model.config

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PhotoButler(
    val baseUrl: String?,
    val params: PhotoButlerParams?
)
