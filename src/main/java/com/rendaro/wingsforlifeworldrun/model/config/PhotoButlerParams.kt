/*
 * Holds the optional language value that is nested inside PhotoButler's params.
 */
package com.rendaro.wingsforlifeworldrun.model.config

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PhotoButlerParams(
    val lang: String?
)
