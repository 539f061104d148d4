/*
 * Holds the old, new and confirmation passwords, all required. @Json maps them to the JSON keys
 * passwordOld, passwordNew and passwordNewConfirm.
 */
package com.rendaro.wingsforlifeworldrun.model.account

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PasswordInfo(
  @Json(name = "passwordOld")
  val existingPassword: String,
  @Json(name = "passwordNew")
  val newPassword: String,
  @Json(name = "passwordNewConfirm")
  val confirmPassword: String
)
