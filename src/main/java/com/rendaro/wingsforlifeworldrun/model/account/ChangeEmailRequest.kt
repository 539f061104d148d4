/*
 * Pairs a required email and password, serialized by Moshi under those names.
 */
package com.rendaro.wingsforlifeworldrun.model.account

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ChangeEmailRequest(
  val email: String,
  val password: String
)
