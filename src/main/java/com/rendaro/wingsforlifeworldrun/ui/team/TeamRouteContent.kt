/*
 * Renders the team route. It reads the navigation arguments and the current state holders, builds
 * one action object per user interaction, and hands everything to TeamScreen. Several state
 * holders are passed on to the actions, which write to them. switchingState is read here as the
 * screen's loading flag, so the actions' progress shows up on the next recomposition. Team details
 * must already be loaded when this composable runs.
 */
package com.rendaro.wingsforlifeworldrun.ui.team

import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import androidx.paging.PagingData
import com.rendaro.wingsforlifeworldrun.data.network.AccountApi
import com.rendaro.wingsforlifeworldrun.domain.entity.Configuration
import com.rendaro.wingsforlifeworldrun.domain.entity.GlobalConfig
import com.rendaro.wingsforlifeworldrun.domain.entity.Team
import com.rendaro.wingsforlifeworldrun.domain.entity.TeamComment
import com.rendaro.wingsforlifeworldrun.domain.entity.UserAuth
import com.rendaro.wingsforlifeworldrun.ui.team.modules.TeamScreen
import details.TeamDetails
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

internal class TeamRouteContent(
    private val userAuthState: State<UserAuth>,
    private val accessTokenState: State<String>,
    private val showMembersState: MutableState<Boolean>,
    private val pin: MutableState<String>,
    private val snackbarHostState: SnackbarHostState,
    private val globalConfigState: State<GlobalConfig>,
    private val teamState: MutableState<TeamDetails?>,
    private val userInfoState: State<AccountApi.CurrentUserInfo?>,
    private val configurationState: State<Configuration?>,
    private val switchingState: MutableState<Boolean>,
    private val fragment: TeamFragment,
    private val navController: NavController,
    private val errorMessage: String,
    private val coroutineScope: CoroutineScope,
    private val progressState: MutableState<Int>,
    private val successSnackbarHostState: SnackbarHostState,
    private val commentsState: MutableState<Flow<PagingData<TeamComment>>>,
    private val teamsState: MutableState<Flow<PagingData<Team>>>
) {

    @Composable
    operator fun invoke(backStackEntry: NavBackStackEntry) {
        // toBoolean accepts only "true", ignoring case. Any other value or a missing argument
        // gives false, so "yes" yields false.
        val captainAccess = backStackEntry.arguments?.getString("CaptainAccessArgKey")?.toBoolean() ?: false
        // "-1" stands for "no pin given"
        val teamPin = backStackEntry.arguments?.getString("TeamPinArgKey")?.takeIf { it != "-1" }
        val globalConfig = TeamFragment.getGlobalConfig(globalConfigState)
        // This asserts that team details are present; with no loaded team it throws during
        // composition.
        val teamDetails = TeamFragment.getTeamData(teamState)!!
        val userTeamId = TeamFragment.getCurrentUserInfo(userInfoState)?.teamId?.id
        // A missing configuration yields an empty label list rather than null.
        val teamLabels = TeamFragment.getConfiguration(configurationState)?.teamLabels ?: emptyList()
        // Reading switchingState.value here subscribes this composable, so any action that toggles
        // the flag recomposes the screen with the new loading value.
        val loading = switchingState.value
        // Keyed on the two state holders, this action is reused across recompositions and rebuilt
        // only if a different holder is passed in.
        val authAction = remember(userAuthState, accessTokenState) {
            TeamAuthAction(userAuthState, accessTokenState)
        }
        // Unlike the remembered actions, this one and the handlers built inside the TeamScreen
        // call are constructed anew on every recomposition.
        val fragmentAction = TeamFragmentAction(fragment)
        // Because teamPin is among the keys, the pin action is rebuilt when the navigation
        // argument changes.
        val pinAction = remember(showMembersState, pin, teamPin) {
            TeamPinAction(teamPin, showMembersState, pin)
        }
        // switchingState is passed as the loading flag to both TeamUpdateAction and
        // TeamImageUploadAction, so work from either one shows as loading here. The header and
        // footer go in as lambdas for TeamScreen to compose.
        TeamScreen(
            globalConfig,
            teamDetails,
            userTeamId,
            captainAccess,
            teamLabels,
            authAction,
            fragmentAction,
            pinAction,
            OpenTeamRouteAction(navController, captainAccess),
            TeamUpdateAction(
                fragment,
                snackbarHostState,
                errorMessage,
                switchingState,
                navController,
                coroutineScope,
                teamState,
                userInfoState,
                progressState,
                successSnackbarHostState
            ),
            TeamNavigationAction(navController),
            OpenTeamFeedAction(fragment, navController, captainAccess, teamState, commentsState),
            OpenTeamPostAction(navController),
            TeamImageUploadAction(
                fragment,
                snackbarHostState,
                errorMessage,
                switchingState,
                teamState,
                teamsState,
                navController,
                userInfoState,
                progressState
            ),
            { TeamHeaderContent(fragment, globalConfigState, navController, teamState) },
            loading,
            snackbarHostState,
            { TeamFooterContent(fragment, globalConfigState) }
        )
    }
}
