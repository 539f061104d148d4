/*
 * Optional URL and string header map, each defaulting to null when absent.
 */
package com.rendaro.wingsforlifeworldrun.model.config

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RtmTemporaryConfig(val url: String? = null, val headers: Map<String, String>? = null)
