/*
 * Holds a single nullable url read from a JSON object.
 */
package com.rendaro.wingsforlifeworldrun.data.network

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UrlWrapper (
    val url: String?
)
