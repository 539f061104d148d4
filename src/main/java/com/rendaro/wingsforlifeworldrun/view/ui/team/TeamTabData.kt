/*
 * Immutable team-tab state pairing config with the user's and a selected team's details, search
 * count, sorting and last TeamAction.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.team

import com.rendaro.wingsforlifeworldrun.model.team.TeamSorting
import app.config2.TeamConfig


data class TeamTabData(
    val config: TeamConfig,
    val userTeamData: TeamDetails?,
    val selectedTeamData: TeamDetails? = null,
    val searchResultCount: Int = 0,
    val teamSorting: TeamSorting = TeamSorting.Raised,
    val teamAction: TeamAction = TeamAction.NoAction
) {
    fun matchesTeamId(teamId: String): Boolean {
        // A null userTeamId never matches, so the result is false.
        return config.userTeamId?.let { it == teamId } ?: false
    }
}
