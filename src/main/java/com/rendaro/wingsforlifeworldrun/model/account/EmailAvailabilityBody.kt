/*
 * Wraps a single required email string, written to JSON under the key email.
 */
package com.rendaro.wingsforlifeworldrun.model.account

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class EmailAvailabilityBody(
  @Json(name = "email")
  val email: String
)
