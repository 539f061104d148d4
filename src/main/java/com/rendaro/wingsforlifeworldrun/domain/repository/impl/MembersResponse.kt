/*
 * Requests team members through teamApi with an empty search value and MemberStatus.ALL;
 * getTeamData does not catch its exceptions, so they abort the whole team load.
 */
package com.rendaro.wingsforlifeworldrun.domain.repository.impl

import com.rendaro.wingsforlifeworldrun.domain.exception.mapOrThrow
import team.MemberStatus
import com.rendaro.wingsforlifeworldrun.model.team.TeamMember

internal suspend fun TeamRepositoryImpl.membersResponse(language: String, teamId: String): List<TeamMember> {
    return teamApi.getTeamMembers(
        language = language,
        teamId = teamId,
        pageSize = 1,
        searchValue = "",
        status = MemberStatus.ALL,
    ).mapOrThrow()
}
