/*
 * Toggles team membership on click. It asks the view model to join the team when the current state
 * reports it as not joined, and to leave it otherwise.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.team

import com.rendaro.wingsforlifeworldrun.model.team.Team
import com.rendaro.wingsforlifeworldrun.view.model.UiStateHolder

internal class TeamClickHandler(private val model: TeamViewModel,
                                private val holder: UiStateHolder<TeamScreenState>) : (Team) -> Unit {
    override fun invoke(team: Team) {
        model.joinOrLeaveTeam(team.id, !holder.value.isTeamJoined(team.id))
    }
}
