/*
 * Renders the user's own team leaderboard from view-model state and keeps the paged list loaded
 * for the current team id. Screen events go back to the view model, the paging list and
 * navigation. Nothing is drawn until both the state data and the team id exist.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.team

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import androidx.paging.compose.LazyPagingItems
import com.rendaro.wingsforlifeworldrun.model.leaderboard.LeaderboardRunner
import com.rendaro.wingsforlifeworldrun.view.ui.common.LoadingState
import com.rendaro.wingsforlifeworldrun.view.ui.common.PagedListStateErrorHandler
import com.rendaro.wingsforlifeworldrun.view.ui.team.modules.TeamLeaderboardScreen
import kotlinx.coroutines.launch

/**
 * Composable destination body for the team leaderboard (the user's team). State is read from the
 * view model on every composition. A plain class with a composable invoke: a class implementing a
 * composable function type compiles but fails at run time.
 */
internal class TeamLeaderboardDestination(
    private val viewModel: TeamViewModel,
    private val leaderboardItems: LazyPagingItems<LeaderboardRunner>,
    private val onSearch: (String) -> Unit,
    private val onNavigateUserProfile: (String) -> Unit,
    private val navController: NavHostController,
) {
    @Composable
    operator fun invoke(backStackEntry: NavBackStackEntry) {
        LeaderboardContent(backStackEntry)
    }

    @Composable
    fun LeaderboardContent(backStackEntry: NavBackStackEntry) {
        // Draws nothing while the state has no data.
        val data = viewModel.state.data ?: return
        // Users without a team id get an empty screen and no leaderboard load.
        val teamId = data.config.userTeamId ?: return
        // This scope is tied to the composition, so a pending save of recent searches is cancelled
        // when the screen leaves it.
        val scope = rememberCoroutineScope()
        // Keyed on teamId, so the load runs once per team and runs again only when the id changes,
        // not on every recomposition.
        LaunchedEffect(teamId) { viewModel.loadLeaderboard(teamId) }
        // The km flag is inverted to give miles. A search loads with the query, while clearing
        // reloads the unfiltered list. Refresh asks the view model for the team leaderboard and
        // then refreshes the paged items.
        TeamLeaderboardScreen(
            config = data.config.globalConfig,
            leaderboardItems = leaderboardItems,
            loadingState = if (viewModel.state.isLoading) LoadingState.LocallyLoading else LoadingState.None,
            isViewerEnrolled = data.config.isUserRegistered,
            isMetricsInMiles = !data.config.isDistanceInKm,
            initialRecentSearches = data.config.leaderboardRecentSearches,
            onNavigateUserProfileScreen = onNavigateUserProfile,
            onUpdateSearch = { viewModel.loadLeaderboard(teamId, it) },
            onSaveRecentSearches = { scope.launch { viewModel.setTeamLeaderboardRecentSearches(it) } },
            onRefreshLeaderboard = { viewModel.getTeamLeaderboard(); leaderboardItems.refresh() },
            onClearSearch = { viewModel.loadLeaderboard(teamId) },
            onBackClicked = { navController.popBackStack() },
        )

        // A paging error goes to onSearch (the tab's snack).
        PagedListStateErrorHandler(leaderboardItems) { message -> message?.let(onSearch) }
    }
}
