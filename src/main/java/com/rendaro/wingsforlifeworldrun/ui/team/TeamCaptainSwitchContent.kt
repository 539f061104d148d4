/*
 * Destination content for switching team captain. It reads the global-config and configuration
 * states, then renders SwitchCaptainScreen with the member items, a search handler, a
 * captain-select handler and a top-bar lambda. The constructor's state objects are passed straight
 * through to those pieces. Search results therefore land in pagingState, while a captain selection
 * drives loadingState, the snackbar and the refresher.
 */
package com.rendaro.wingsforlifeworldrun.ui.team

import androidx.compose.material.SnackbarHostState
import androidx.navigation.NavBackStackEntry
import b4.k_2
import com.rendaro.wingsforlifeworldrun.domain.entity.Configuration
import com.rendaro.wingsforlifeworldrun.domain.entity.GlobalConfig
import com.rendaro.wingsforlifeworldrun.domain.entity.TeamMember
import com.rendaro.wingsforlifeworldrun.ui.team.modules.SwitchCaptainScreen
import f4.t_2
import g4.b_2
import k0.b0_2
import k0.d_2
import k0.v0_2
import nd.l0_2
import wf.TeamDetails

internal class TeamCaptainSwitchContent(
    private val membersItems: b_2<TeamMember>,
    private val globalConfigState: v0_2<GlobalConfig>,
    private val configurationState: v0_2<Configuration>,
    private val fragment: TeamFragment,
    private val teamState: b0_2<TeamDetails>,
    private val pagingState: b0_2<qk.b_2<t_2<TeamMember>>>,
    private val snackbarHostState: SnackbarHostState,
    private val defaultMessage: String,
    private val loadingState: b0_2<Boolean>,
    private val refresher: k_2
) : (NavBackStackEntry, d_2, Int) -> Unit {
    override fun invoke(navBackStackEntry: NavBackStackEntry, parentComposable: d_2, changed: Int) {
        val globalConfig = TeamFragment.getGlobalConfig(globalConfigState)
        val configuration = TeamFragment.getConfiguration(configurationState)
        // A null configuration or a null switchCaptainInfo falls back to an empty list below, so
        // the screen is never handed null for this argument.
        val switchCaptainInfo: List<String>? = configuration?.switchCaptainInfo
        SwitchCaptainScreen(
            globalConfig,
            switchCaptainInfo ?: emptyList(),
            membersItems,
            TeamSearchQueryHandler(fragment, teamState, pagingState),
            TeamCaptainSelectHandler(fragment, snackbarHostState, defaultMessage, loadingState, refresher, teamState),
            l0_2.D(
                parentComposable,
                -1363953346,
                true,
                CaptainSwitchScreenContent(refresher)
            ),
            parentComposable,
            197192
        )
    }
}
