/*
 * Composable top box that wraps TopBoxWithPartnerLogo and adds a share option for the current
 * team. The share action reads the team from teamState, builds an invite message from a string
 * resource with the team's web share URL, and hands it to the context's share helper. Back pops
 * the navigation stack.
 */
package com.rendaro.wingsforlifeworldrun.ui.team

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.navigation.NavController
import com.rendaro.wingsforlifeworldrun.R
import com.rendaro.wingsforlifeworldrun.domain.entity.GlobalConfig
import common.shareText
import extensions.viewInBrowser
import model.TeamDetails
import textutils.withUrl

internal class TeamTopBoxContent(
    private val fragment: TeamFragment,
    private val globalConfigState: State<GlobalConfig>,
    private val navController: NavController,
    private val teamState: MutableState<TeamDetails?>,
) {
    @Composable
    operator fun invoke() {
        val globalConfig = TeamFragment.getGlobalConfig(globalConfigState)
        val requireActivity = fragment.requireActivity()
        TopBoxWithPartnerLogo(
            content =
                topBoxShareTeamOption {
                    // The team is read inside the lambda, so its value is whatever teamState holds
                    // when the lambda runs, not at composition.
                    val team = TeamFragment.getTeamData(teamState)
                    val inviteUrl = team?.team?.shareUrlWeb
                    // Sharing is only offered once the team has a share URL
                    if (inviteUrl != null) {
                        val requireContext = fragment.requireContext()
                        val string =
                            fragment.getString(
                                R.string.__come_join_my_wings_for_life_world_run_team,
                                inviteUrl,
                            )
                        val description = string.withUrl(inviteUrl)
                        requireContext.shareText(description)
                    }
                },
            viewInBrowserButton = requireActivity::viewInBrowser,
            backButton = { navController.popBackStack() },
            globalConfig = globalConfig,
        )
    }
}
