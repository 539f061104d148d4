/*
 * Holds a runner's status and distance; each is null when absent.
 */
package com.rendaro.wingsforlifeworldrun.model.leaderboard

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Result(
    val status: RunnerStatus?,
    val distance: Int?)
{
}
