/*
 * Composes one page of the team screen for a page index, turning shared Compose states, the
 * navigation controller and the snackbar hosts into callback objects for that page's screen. Page
 * 0 shows YourTeamScreen and starts loadTeamInitialState, page 1 shows exploreTeamsScreen, page 2
 * shows CaptainStatusScreen, and any other index composes nothing. Callbacks share the same
 * MutableState instances, so a write by one, such as CountResetCallback setting selectedTabState
 * to 1, is seen by every page that reads it. Some callbacks are held with remember keyed on their
 * states; the rest are built anew on each recomposition.
 */
package com.rendaro.wingsforlifeworldrun.ui.team

import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.navigation.NavController
import androidx.paging.PagingData
import androidx.paging.compose.LazyPagingItems
import com.rendaro.wingsforlifeworldrun.data.network.AccountApi
import com.rendaro.wingsforlifeworldrun.domain.entity.Configuration
import com.rendaro.wingsforlifeworldrun.domain.entity.GlobalConfig
import com.rendaro.wingsforlifeworldrun.domain.entity.RunnerStats
import com.rendaro.wingsforlifeworldrun.domain.entity.Team
import com.rendaro.wingsforlifeworldrun.domain.entity.TeamComment
import com.rendaro.wingsforlifeworldrun.domain.entity.UserAuth
import com.rendaro.wingsforlifeworldrun.ui.team.modules.CaptainStatusScreen
import com.rendaro.wingsforlifeworldrun.ui.team.modules.exploreTeamsScreen
import com.rendaro.wingsforlifeworldrun.ui.team.modules.YourTeamScreen
import details.TeamDetails
import f0.c0_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

/**
 * Holds every state and host the pages need; invoke is marked Composable, so it can only be called
 * from within a composition.
 */
class TeamFragmentContentLambda(
    private val fragment: TeamFragment,
    private val navController: NavController,
    private val teamName: String,
    private val snackbarHostState: SnackbarHostState,
    private val dialogSnackbarHostState: SnackbarHostState,
    private val configurationState: androidx.compose.runtime.State<Configuration?>,
    private val globalConfigState: androidx.compose.runtime.State<GlobalConfig?>,
    private val coroutineScope: CoroutineScope,
    private val lazyListState: c0_2,
    private val isCaptainState: MutableState<Boolean>,
    private val showSheetState: MutableState<Boolean>,
    private val showDialogState: MutableState<Boolean>,
    private val searchQueryState: State<String>,
    private val teamCommentsState: MutableState<Flow<PagingData<TeamComment>>>,
    private val runnerStatsState: MutableState<Flow<PagingData<RunnerStats>>>,
    private val exploreTeamsState: LazyPagingItems<Team>,
    private val isTeamLoadingState: State<Boolean>,
    private val captainTeamsState: LazyPagingItems<Team>,
    private val isRefreshingState: State<Boolean>,
    private val selectedTabState: MutableState<Int>,
    private val sheetContentState: MutableState<TeamDetails?>,
    private val userAuthState: State<UserAuth?>,
    private val currentUserInfoState: State<AccountApi.CurrentUserInfo?>
)
{
    @Composable
    operator fun invoke(page: Int) {
        when (page) {
            0 -> {
                // Keyed on Unit, this coroutine starts when page 0 enters composition and is
                // cancelled when the page leaves; recomposition does not restart it, but leaving
                // page 0 and coming back does.
                LaunchedEffect(Unit) { loadTeamInitialState(currentUserInfoState, sheetContentState, fragment, dialogSnackbarHostState, teamName, isCaptainState, navController, selectedTabState) }
                // captainId is null when the user info or its teamId is null, and
                // databaseCountries is an empty list when the configuration chain yields null.
                // setToggledPanelState and setCountState are remembered and rebuilt only when a
                // key state object is replaced; the three navigation callbacks are rebuilt on
                // every recomposition. With isRefreshingState true, setToggledPanelState sets
                // showSheetState to true, otherwise showDialogState.
                YourTeamScreen(
                    globalConfig = globalConfigState.value,
                    isCaptain = isCaptainState.value,
                    snackbarHostState = snackbarHostState,
                    teamData = sheetContentState.value,
                    captainId = currentUserInfoState.value?.teamId?.id,
                    databaseCountries = configurationState.value?.blockedCountryFlags ?: emptyList(),
                    isTeamLoading = isTeamLoadingState.value,
                    token = remember(userAuthState, searchQueryState) { authTokenCallback(userAuthState, searchQueryState) },
                    setFragmentState = fragmentHandler(fragment),
                    setSheetState = sheetDismissHandler(snackbarHostState, coroutineScope, lazyListState),
                    setToggledPanelState = remember(isRefreshingState, showSheetState, showDialogState) { TogglePanelCallback(isRefreshingState, showSheetState, showDialogState) },
                    setCountState = remember(selectedTabState) { CountResetCallback(selectedTabState) },
                    setTeamRoutineState = NavigateToMembersCallback(navController, snackbarHostState),
                    setFeedState = NavigateToFeedCallback(fragment, navController, snackbarHostState, sheetContentState, teamCommentsState),
                    setNewPostState = NavigateToPostCallback(navController, snackbarHostState),
                    setLeaderboardState = leaderboardHandler(fragment, navController, snackbarHostState, sheetContentState, runnerStatsState)
                )
            }
            // exploreTeamsHandler receives the same sheetContentState, isCaptainState,
            // selectedTabState and dialog host instances as page 0's effect, so those states are
            // shared across the pages.
            1 -> {
                exploreTeamsScreen(
                    globalConfig = globalConfigState.value,
                    exploreTeams = exploreTeamsState,
                    openNavigation = openNavigationHandler(navController),
                    sheetToggle = sheetToggleHandler(coroutineScope, lazyListState),
                    selectTeam = exploreTeamsHandler(fragment, dialogSnackbarHostState, teamName, isCaptainState, navController, currentUserInfoState, sheetContentState, selectedTabState)
                )
            }
            // captainTeamsHandler gets the same arguments as exploreTeamsHandler on page 1;
            // captainSheetVisibility is remembered with the same three keys as TogglePanelCallback
            // on page 0.
            2 -> {
                CaptainStatusScreen(
                    banner = globalConfigState.value,
                    captainTeams = captainTeamsState,
                    joinTeamState = captainTeamsHandler(fragment, dialogSnackbarHostState, teamName, isCaptainState, navController, currentUserInfoState, sheetContentState, selectedTabState),
                    sheetState = remember(isRefreshingState, showSheetState, showDialogState) { captainSheetVisibility(isRefreshingState, showSheetState, showDialogState) }
                )
            }
            else -> {
            }
        }
    }
}
