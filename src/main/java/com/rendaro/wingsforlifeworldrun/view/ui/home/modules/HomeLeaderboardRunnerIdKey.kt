/*
 * Maps a runner to its id, or to an empty string when id is null, so all runners without an id
 * share one value.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.home.modules

import com.rendaro.wingsforlifeworldrun.model.leaderboard.LeaderboardRunner

internal object HomeLeaderboardRunnerIdKey : Function1<LeaderboardRunner, Any> {
    override fun invoke(leaderboardRunner: LeaderboardRunner): Any {
        return leaderboardRunner.id ?: ""
    }
}
