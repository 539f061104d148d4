package com.rendaro.wingsforlifeworldrun.view.ui.team

import com.rendaro.wingsforlifeworldrun.model.leaderboard.LeaderboardRunner
import com.rendaro.wingsforlifeworldrun.model.team.Team

/**
 * A loaded team as the team tab shows it: the team and, once fetched, its leaderboard.
 */
data class TeamDetails(
    val team: Team,
    val leaderboard: List<LeaderboardRunner> = emptyList(),
) {
    val info: Team get() = team
}
