/*
 * Body sent by createTeam and updateTeam, holding a team's name, goal with currency, description
 * and lock flag.
 */
package com.rendaro.wingsforlifeworldrun.data.network

import com.rendaro.wingsforlifeworldrun.domain.entity.CurrencyType
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TeamRequest(
    val name: String,
    val goal: Int,
    val goalCurrency: CurrencyType,
    val description: String,
    val isLocked: Boolean,
)
