/*
 * Holds a runner's overall position, which is null when the JSON omits it.
 */
package com.rendaro.wingsforlifeworldrun.model.leaderboard

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Rank(val overall: Int?) {
}
