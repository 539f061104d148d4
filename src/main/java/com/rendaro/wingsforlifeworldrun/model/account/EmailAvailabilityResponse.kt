/*
 * Carries a required list of provider strings, read from the JSON key providers.
 */
package com.rendaro.wingsforlifeworldrun.model.account

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class EmailAvailabilityResponse(
  @Json(name = "providers")
  val providers: List<String>
)
