/*
 * Wraps one access token string, which is empty when the JSON omits it.
 */
package com.rendaro.wingsforlifeworldrun.model.participant

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RunTokenWrapper(@Json(name = "accessToken") val accessToken: String = "")
