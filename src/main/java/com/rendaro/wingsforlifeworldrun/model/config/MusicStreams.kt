/*
 * Two optional stream strings, one per platform, and either may be null.
 */
package com.rendaro.wingsforlifeworldrun.model.config

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MusicStreams(
  val spotify: String?,
  val youtube: String?
)
