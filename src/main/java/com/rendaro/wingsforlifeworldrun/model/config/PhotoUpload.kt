/*
 * Holds the optional base URL that configuration JSON gives for photo uploads.
 */
package com.rendaro.wingsforlifeworldrun.model.config

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PhotoUpload(
    val baseUrl: String?
)
