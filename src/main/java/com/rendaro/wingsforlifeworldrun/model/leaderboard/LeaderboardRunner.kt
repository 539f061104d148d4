/*
 * Holds one leaderboard entry parsed from JSON; every property is nullable, so any missing field
 * stays null.
 */
package com.rendaro.wingsforlifeworldrun.model.leaderboard

import com.rendaro.wingsforlifeworldrun.model.common.Nationality
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LeaderboardRunner(
    val id: String?,
    val firstname: String?,
    val lastname: String?,
    val nationality: Nationality?,
    val user: User?,
    val result: Result?,
    val rank: Rank?)
{
}
