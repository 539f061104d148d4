/*
 * Optional base URL with optional parameters; either may be missing in JSON.
 */
package com.rendaro.wingsforlifeworldrun.domain.entity

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PhotoButler(
    val baseUrl: String?,
    val params: PhotoButlerParams?
)
