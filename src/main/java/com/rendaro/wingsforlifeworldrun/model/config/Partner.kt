/*
 * Describes a partner. name is the only required field, and url, logo, audio and presentation are
 * null when missing from the JSON.
 */
package com.rendaro.wingsforlifeworldrun.model.config

import com.rendaro.wingsforlifeworldrun.model.common.ThemedPathWrapper
import com.rendaro.wingsforlifeworldrun.model.common.UrlWrapper
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Partner(
  val name: String,
  val url: String?,
  val logo: ThemedPathWrapper?,
  val audio: UrlWrapper?,
  val presentation: Presentation?
)
