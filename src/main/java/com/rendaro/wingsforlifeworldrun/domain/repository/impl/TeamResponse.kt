/*
 * Fetches the team itself through teamApi; unlike the leaderboard, getTeamData lets any exception
 * here fail the whole call.
 */
package com.rendaro.wingsforlifeworldrun.domain.repository.impl

import com.rendaro.wingsforlifeworldrun.domain.exception.mapOrThrow
import com.rendaro.wingsforlifeworldrun.model.team.Team

internal suspend fun TeamRepositoryImpl.teamResponse(language: String, teamId: String): Team =
    teamApi.getTeam(
        language = language,
        teamId = teamId,
    ).mapOrThrow()
