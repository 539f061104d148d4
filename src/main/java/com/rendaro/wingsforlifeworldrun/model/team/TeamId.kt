/*
 * Wraps a team's string id as a one-field JSON object.
 */
package com.rendaro.wingsforlifeworldrun.model.team

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TeamId(
  val id: String
)
