/*
 * Holds one runner's profile and race progress as RunnerStatsJsonAdapter decodes it; distance is
 * the only field that may be null.
 */
package com.rendaro.wingsforlifeworldrun.domain.entity

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RunnerStats(
  val id: String,
  val bib: Int,
  val locationId: Int,
  val firstname: String,
  val lastname: String,
  val gender: String,
  val ageGroup: String,
  val personalGoal: Int,
  val status: RunnerStatus,
  val distance: Int?,
  val avatar: String,
)
