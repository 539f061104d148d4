/*
 * Fetches a team's comments through teamApi for getTeamData, which upserts the whole list into the
 * database and keeps four.
 */
package com.rendaro.wingsforlifeworldrun.domain.repository.impl

import com.rendaro.wingsforlifeworldrun.domain.exception.mapOrThrow
import com.rendaro.wingsforlifeworldrun.model.team.TeamComment

internal suspend fun TeamRepositoryImpl.commentsResponse(language: String, teamId: String): List<TeamComment> {
    return teamApi.getTeamComments(
        language = language,
        teamId = teamId,
        pageSize = 1,
    ).mapOrThrow()
}
