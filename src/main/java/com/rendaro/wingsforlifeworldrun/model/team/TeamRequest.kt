/*
 * Carries a team's name, goal amount with its currency, description and lock flag as a Boolean.
 */
package com.rendaro.wingsforlifeworldrun.model.team

import com.rendaro.wingsforlifeworldrun.model.donation.CurrencyType
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TeamRequest(
  val name: String,
  val goal: Int,
  val goalCurrency: CurrencyType,
  val description: String,
  val isLocked: Boolean
)
