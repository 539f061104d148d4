/*
 * Holds the vertical and horizontal variants of a logo, each an optional ThemedPathWrapper that is
 * null when its key is absent.
 */
package com.rendaro.wingsforlifeworldrun.model.config

import com.rendaro.wingsforlifeworldrun.model.common.ThemedPathWrapper
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class OrientatedLogo(
  val vertical: ThemedPathWrapper?,
  val horizontal: ThemedPathWrapper?
)
