/*
 * Forwards a chosen team to the view model's selectTeam with the team's id, the fixed value 2, and
 * its name.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.team

import com.rendaro.wingsforlifeworldrun.model.team.Team

internal class TeamSelectedCallback(
    private val model: TeamViewModel
) : (Team) -> Unit {
    override fun invoke(p1: Team) {
        onTeamSelected(p1)
    }

    fun onTeamSelected(team: Team) {
        model.selectTeam(team.id, 2, team.name)
    }
}
