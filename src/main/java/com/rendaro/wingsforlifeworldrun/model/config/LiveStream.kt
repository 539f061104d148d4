/*
 * Carries an optional live stream string, which is null when "live" is absent.
 */
package com.rendaro.wingsforlifeworldrun.model.config

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LiveStream(
  val live: String?
)
