/*
 * Shows a team's member list and wires up its actions. Whether the captain-only menu shows comes
 * from a navigation argument. Retry delegates to launchHandledStatus. Swipe-to-delete removes the
 * member, then reloads the team list and the selected team. Both actions run in the fragment's
 * lifecycleScope and share the isLoading, userState and snackbarHostState holders with the rest of
 * the team screens.
 */
package com.rendaro.wingsforlifeworldrun.ui.team

import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavBackStackEntry
import androidx.paging.PagingData
import androidx.paging.compose.LazyPagingItems
import b4.k_2
import com.rendaro.wingsforlifeworldrun.R
import com.rendaro.wingsforlifeworldrun.components.ButtonFactory
import com.rendaro.wingsforlifeworldrun.data.network.AccountApi
import com.rendaro.wingsforlifeworldrun.domain.entity.Configuration
import com.rendaro.wingsforlifeworldrun.domain.entity.GlobalConfig
import com.rendaro.wingsforlifeworldrun.domain.entity.Team
import com.rendaro.wingsforlifeworldrun.domain.entity.TeamMember
import com.rendaro.wingsforlifeworldrun.ui.login.LoginPageFactory
import com.rendaro.wingsforlifeworldrun.ui.team.modules.teamMembersScreen
import com.rendaro.wingsforlifeworldrun.util.ServiceException
import java.util.Locale
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import logging.Logger
import wf.TeamDetails

@Composable
internal fun TeamMembersDestination(
    backStackEntry: NavBackStackEntry,
    membersState: LazyPagingItems<TeamMember>,
    globalConfig: State<GlobalConfig?>,
    configuration: State<Configuration?>,
    userState: MutableState<TeamDetails?>,
    fragment: TeamFragment,
    teamMembersState: MutableState<Flow<PagingData<TeamMember>>>,
    snackbarHostState: SnackbarHostState,
    teamId: String,
    isLoading: MutableState<Boolean>,
    teamsState: MutableState<Flow<PagingData<Team>>>,
    navigator: k_2,
    accountInfo: State<AccountApi.CurrentUserInfo?>,
    resultState: MutableState<Int?>
) {
    // A missing arguments bundle, a missing key, or any value other than a case-insensitive "true"
    // gives false, so the menu stays hidden by default.
    val isCaptain = backStackEntry.arguments?.getString("CaptainAccessArgKey")?.toBoolean() ?: false
    // userState.value must be non-null whenever this composes, or each !! throws. A team without a
    // captain passes an empty captainId. blockedCountries stays empty until configuration loads. A
    // new MemberActionHandler is built on every recomposition.
    teamMembersScreen(
        globalConfig = globalConfig.value,
        blockedCountries = configuration.value?.blockedCountryFlags ?: emptyList(),
        captainId = userState.value!!.team.captain?.id ?: "",
        teams = membersState,
        memberCountActive = userState.value!!.team.memberCountActive,
        memberCountInactive = userState.value!!.team.memberCountInactive,
        launcher = MemberActionHandler(fragment, userState, teamMembersState),
        menuIsVisible = isCaptain,
        onRetryClick = {
            fragment.lifecycleScope.launch {
                // The retry lambda's argument is passed on as settings. The coroutine is cancelled
                // if the fragment's lifecycle is destroyed before it finishes.
                launchHandledStatus(
                    snackbarHostState = snackbarHostState,
                    teamId = teamId,
                    isLoading = isLoading,
                    fragment = fragment,
                    settings = it,
                    userState = userState
                )
            }
        },
        onSwipeToDelete = {
            fragment.lifecycleScope.launch {
                // These steps run in order, and any failure jumps to the catch, so isLoading is
                // cleared on both paths. Removal uses the current team id and the swiped value it.
                // The team list and the selected team are reloaded only after removal succeeds.
                try {
                    isLoading.value = true
                    fragment.teamViewModel.teamInteractor.removeMember(
                        userState.value!!.team.id,
                        it
                    )
                    // Storing the view model's teams flow in the shared state hands every
                    // composable that reads teamsState a fresh flow.
                    teamsState.value = fragment.teamViewModel.teams
                    fragment.launchSelectedTeamData(
                        snackbarHostState,
                        teamId,
                        isLoading,
                        navigator,
                        accountInfo,
                        userState,
                        resultState,
                        userState.value!!.team.id,
                        false,
                        false
                    )
                    isLoading.value = false
                } catch (e: Exception) {
                    isLoading.value = false
                    // showSnackbar suspends until the snackbar is dismissed or times out, so the
                    // log line runs only after that. Exceptions that are not ServiceException show
                    // teamId as the snackbar text.
                    snackbarHostState.showSnackbar((e as? ServiceException)?.message ?: teamId)
                    Logger.log("launchHandled Error -> ${e.message}")
                }
            }
        },
        topBar = {
            LoginPageFactory.Toolbar(
                title = stringResource(R.string.your_team_search_members__page_title).uppercase(Locale.getDefault())
            ) {
                ButtonFactory.BackButton(
                    onClick = {
                        navigator.o()
                    }
                )
            }
        },
    )
}
