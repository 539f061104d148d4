/*
 * Android-only settings read from JSON: a minimum version code, an optional retrofitting strategy
 * and an analytics URL.
 */
package com.rendaro.wingsforlifeworldrun.model.config

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AndroidSpecific(
    @Json(name = "minimumVersionCode")
    val minimumVersionCode: Int,
    @Json(name = "retrofitting")
    val retrofittingStrategy: RetrofittingStrategy? = null,
    @Json(name = "analyticsUrl")
    val analyticsUrl: String
)
