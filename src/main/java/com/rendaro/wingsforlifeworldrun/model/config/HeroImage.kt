/*
 * Holds two optional PathWrapper values under the keys registered and default, with a Moshi
 * adapter requested.
 */
package com.rendaro.wingsforlifeworldrun.model.config

import com.rendaro.wingsforlifeworldrun.model.common.PathWrapper
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class HeroImage(
  val registered: PathWrapper?,
  val default: PathWrapper?,
)
