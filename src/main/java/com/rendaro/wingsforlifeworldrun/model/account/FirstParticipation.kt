/*
 * Holds one optional integer, eventYear, which may be null.
 */
package com.rendaro.wingsforlifeworldrun.model.account

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FirstParticipation(
  val eventYear: Int?
)
