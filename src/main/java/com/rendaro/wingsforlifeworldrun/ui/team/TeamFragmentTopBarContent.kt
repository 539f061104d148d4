/*
 * Renders the top bar through TopBoxWithPartnerLogo, passing the global config held in
 * teamDataState, an action built on the host activity, and an optional share slot. The slot
 * depends on the selection counter and the shared team data.
 */
package com.rendaro.wingsforlifeworldrun.ui.team

import com.rendaro.wingsforlifeworldrun.domain.entity.GlobalConfig
import k0.b0_2
import k0.d_2
import k0.v0_2
import nd.l0_2
import teamdata.TeamDetails

internal class TeamFragmentTopBarContent(
    private val fragment: TeamFragment,
    private val teamDataState: v0_2<GlobalConfig>,
    private val loggedInUserTeamSelected: b0_2<Int>,
    private val teamSharingDataState: b0_2<TeamDetails?>,
) : (d_2, Int) -> Unit {
    override fun invoke(p1: d_2, p2: Int) {
        val composer = p1
        // Nothing changed and the composer may skip: reuse the previous content
        if ((p2 and 0xB) == 2 && composer.s()) {
            composer.A()
        } else {
            TopBoxWithPartnerLogo(
                TeamFragment.getGlobalConfig(teamDataState),
                TeamFragmentTopBarContentActivity(fragment.requireActivity()),
                null,
                if (TeamFragment.getStateInt(loggedInUserTeamSelected) == 0 && TeamFragment.getTeamData(teamSharingDataState) != null) {
                    l0_2.E(1538847185, true, TeamFragmentKtShareOption(TeamFragmentShareOption(teamSharingDataState, fragment)))
                } else {
                    null
                },
                composer,
                8,
                4,
            )
        }
    }
}
