/*
 * Creates a mutable state that is true only when runners is non-null and non-empty and query is
 * non-null and non-empty. For example, two runners with an empty query give false.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.home.modules

import androidx.compose.runtime.mutableStateOf

import com.rendaro.wingsforlifeworldrun.model.leaderboard.LeaderboardRunner

internal class ShowRunEventLeaderboardState(
    private val runners: List<LeaderboardRunner>?,
    private val query: String?,
) : Function0<Any> {
    override fun invoke(): Any {
        val runners = this.runners
        val query = this.query
        return mutableStateOf(!(runners == null || runners.isEmpty()) && !(query == null || query.length == 0))
    }
}
