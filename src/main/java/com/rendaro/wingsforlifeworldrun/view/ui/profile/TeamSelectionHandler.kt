/*
 * Calls onTeamNameSelected with the id of the team captured at construction and ignores the
 * argument passed to invoke; nothing happens when that team or its id is null.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.profile

private class TeamSelectionHandler(
    private val team: com.rendaro.wingsforlifeworldrun.model.team.Team?,
    private val onTeamNameSelected: (String) -> Unit,
) : (com.rendaro.wingsforlifeworldrun.model.team.Team) -> Unit {
    override fun invoke(it: com.rendaro.wingsforlifeworldrun.model.team.Team) {
        team?.id?.let { teamId -> onTeamNameSelected(teamId) }
    }
}
