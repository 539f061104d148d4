package com.rendaro.wingsforlifeworldrun.view.ui.team

import com.rendaro.wingsforlifeworldrun.model.leaderboard.LeaderboardRunner
import com.rendaro.wingsforlifeworldrun.model.donation.DonationEntry
import com.rendaro.wingsforlifeworldrun.model.team.Team
import com.rendaro.wingsforlifeworldrun.model.team.TeamComment

/**
 * A loaded team as the team tab shows it: the team and, once fetched, its leaderboard; the team
 * page shows the first comments of its feed and its donations.
 */
data class TeamDetails(
    val team: Team,
    val leaderboard: List<LeaderboardRunner> = emptyList(),
    val comments: List<TeamComment> = emptyList(),
    val donations: List<DonationEntry> = emptyList(),
) {
    val info: Team get() = team
}
