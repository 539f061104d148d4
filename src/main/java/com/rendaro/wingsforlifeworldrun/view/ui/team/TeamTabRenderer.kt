/*
 * Draws the page for a given team tab index, implementing a composable (Int) -> Unit so a tab host
 * can call it with each index. Tab 0 shows the user's team with callbacks that edit the shared
 * UiStateHolder, raise dialog flags, switch tabs and navigate. Tab 1 shows the paged explore list
 * and tab 2 the captain paged list. Each paged tab pairs its list with PagedListStateErrorHandler,
 * which reports through onNotify. Sheet hiding always runs as a coroutine on the given scope.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.team

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.navigation.NavController
import androidx.paging.compose.LazyPagingItems
import com.rendaro.wingsforlifeworldrun.model.team.Team
import com.rendaro.wingsforlifeworldrun.view.model.UiStateHolder
import com.rendaro.wingsforlifeworldrun.view.ui.common.PagedListStateErrorHandler
import com.rendaro.wingsforlifeworldrun.view.ui.team.modules.CaptainStatusScreen
import com.rendaro.wingsforlifeworldrun.view.ui.team.modules.ExploreTeamsScreen
import com.rendaro.wingsforlifeworldrun.view.ui.team.modules.showYourTeamScreen
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/** Page content of the team tabs: 0 = your team, 1 = explore teams, 2 = captain status. */
internal class TeamTabRenderer(
    private val uiState: UiStateHolder<TeamScreenState>,
    private val snackbarHostState: SnackbarHostState,
    private val viewModel: TeamViewModel,
    private val leaveTeamDialogShown: MutableState<Boolean>,
    private val editTeamDialogShown: MutableState<Boolean>,
    private val selectedTabIndex: MutableState<Int>,
    private val findTeamPagingResult: LazyPagingItems<Team>,
    private val onNotify: (String) -> Unit,
    private val manageTeamPagingResult: LazyPagingItems<Team>,
    private val scope: CoroutineScope,
    private val sheetState: ModalBottomSheetState,
    private val navController: NavController
) : @Composable (Int) -> Unit {
    /**
     * The page comes from the tabIndex argument, not from selectedTabIndex, so pages other than
     * the selected one can be drawn.
     */
    @Composable
    override fun invoke(tabIndex: Int) {
        when (tabIndex) {
            0 -> {
                // Not remembered, so a new lambda is built on every recomposition.
                val onNavigateToMembersClicked =
                    { onNavigateToMembers(navController, snackbarHostState) }

                showYourTeamScreen(
                    config = uiState.state.data.config,
                    isRefreshing = uiState.isLoading,

                    snackbarHostState = snackbarHostState,
                    team = uiState.state.team,
                    manageTeamName = uiState.state.data.teamName,
                    members = uiState.state.data.members,
                    isCaptain = uiState.state.data.isCaptain,
                    teamId = uiState.state.data.teamId,

                    onTeamMemberClickAsteroid = remember(uiState) {
                        {
                            // Replaces team with a copy of data.team that takes the clicked item's
                            // mission; when data.team is null, team becomes null.
                            uiState.setState {
                                uiState.state.copy {
                                    this.team = uiState.state.data.team?.copy(mission = it.mission)
                                }
                            }
                        }
                    },
                    onEditClick = { viewModel.updateTeamInfo() },
                    onDismissClick = {
                        scope.launch {
                            // Dismisses any visible snackbar first, then waits 500 ms before
                            // hiding the sheet; one coroutine keeps this order.
                            snackbarHostState.currentSnackbarData?.dismiss()
                            delay(500)
                            sheetState.hide()
                        }
                    },
                    onEdit = remember(uiState, leaveTeamDialogShown, editTeamDialogShown) {
                        { uiState.showDialog(leaveTeamDialogShown, editTeamDialogShown) }
                    },
                    onSelectTab = remember(selectedTabIndex) {
                        { selectedTabIndex.value = 1 }
                    },
                    onTeamNavigate = onNavigateToMembersClicked,
                    onFeedNavigate = {
                        viewModel.onNavigateToFeed(uiState, navController, snackbarHostState)
                    },
                    onPostNavigate = { onNavigateToPost(navController, snackbarHostState) },
                    onNavigateToLeaderboard = {
                        viewModel.onNavigateToLeaderboard(uiState, navController, snackbarHostState)
                    }
                )
            }

            1 -> {
                // Navigates to the fixed route "team/find".
                val onSearchViewNavigate = { navController.navigate("team/find") }
                // The trailing Unit makes this a () -> Unit instead of returning the launched Job.
                val onSheetHide = {
                    scope.launch {
                        delay(150L)
                        sheetState.hide()
                    }
                    Unit
                }
                // Tab 1 passes uiState to onTeamSelected, while tab 2 uses the one-argument
                // overload.
                val onTeamClicked = { team: Team ->
                    viewModel.onTeamSelected(uiState, team)
                }

                ExploreTeamsScreen(
                    config = uiState.state.data.config,
                    findTeamPagingResult = findTeamPagingResult,
                    onSearchViewNavigate = onSearchViewNavigate,
                    onSheetHide = onSheetHide,
                    onTeamClick = onTeamClicked
                )

                // Watches the same paging items as the list, so load errors on this tab reach
                // onNotify.
                PagedListStateErrorHandler(
                    pagingItems = findTeamPagingResult,
                    notify = onNotify
                )
            }

            2 -> {

                // The paging items are passed by position between named arguments; the dialog
                // callback is remembered with the same keys as onEdit on tab 0.
                CaptainStatusScreen(
                    config = uiState.state.data.config,
                    manageTeamPagingResult,
                    onTeamClick = { team -> viewModel.onTeamSelected(team) },
                    showDialog = remember(uiState, leaveTeamDialogShown, editTeamDialogShown) {
                        { uiState.showDialog(leaveTeamDialogShown, editTeamDialogShown) }
                    },
                )

                // Error reporting here covers only manageTeamPagingResult, not the explore list.
                PagedListStateErrorHandler(
                    pagingItems = manageTeamPagingResult,
                    notify = onNotify
                )
            }

            else -> {
            }
        }
    }
}
