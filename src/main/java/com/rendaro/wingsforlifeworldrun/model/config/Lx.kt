/*
 * Wraps an optional PhotoUpload read from the "photoUpload" JSON key.
 */
package com.rendaro.wingsforlifeworldrun.model.config

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Lx(
  val photoUpload: PhotoUpload?
)
