/*
 * Function object that passes the selected team's id to onSelect, falling back to an empty string
 * when no team or id is selected.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.team.modules

import com.rendaro.wingsforlifeworldrun.view.ui.team.TeamTabData

internal class SelectTeamIdAction(private val onSelect: (String) -> Unit, private val teamTabData: TeamTabData) :
    () -> Unit {
    override fun invoke() {
        onSelect(teamTabData.selectedTeamData?.team?.id.orEmpty())
    }
}
