/*
 * Loads a team's leaderboard through leaderboardApi only when showLeaderboard is true.
 */
package com.rendaro.wingsforlifeworldrun.domain.repository.impl

import com.rendaro.wingsforlifeworldrun.domain.exception.mapOrThrow
import com.rendaro.wingsforlifeworldrun.model.team.RunnerStats

internal suspend fun TeamRepositoryImpl.leaderboardResponse(
    showLeaderboard: Boolean,
    language: String,
    teamId: String,
): List<RunnerStats> = if (showLeaderboard) {
    leaderboardApi.getTeamLeaderboard(language, teamId, 1, 5).mapOrThrow()
} else {
    // Skipping the call yields the same empty list that getTeamData uses when the request fails.
    emptyList()
}
