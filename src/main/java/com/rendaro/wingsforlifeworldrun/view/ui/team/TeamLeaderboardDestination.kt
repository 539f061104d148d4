package com.rendaro.wingsforlifeworldrun.view.ui.team

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavBackStackEntry
import androidx.navigation.o
import androidx.paging.compose.LazyPagingItems
import com.rendaro.wingsforlifeworldrun.model.team.RunnerStats
import com.rendaro.wingsforlifeworldrun.view.StringResources
import com.rendaro.wingsforlifeworldrun.view.model.UiStateHolder
import com.rendaro.wingsforlifeworldrun.view.ui.common.BackButton
import com.rendaro.wingsforlifeworldrun.view.ui.common.PagedListStateErrorHandler
import com.rendaro.wingsforlifeworldrun.view.ui.common.TopBox
import com.rendaro.wingsforlifeworldrun.view.ui.team.modules.TeamLeaderboardScreen
import java.util.Locale

/**
 * Composable destination body for the team leaderboard. State is read from the holder on every
 * composition.
 */
internal class TeamLeaderboardDestination(
    private val stateHolder: UiStateHolder<TeamScreenState>,
    private val leaderboardItems: LazyPagingItems<RunnerStats>,
    private val viewModel: TeamViewModel,
    private val onSearch: (String) -> Unit,
    private val navController: o,
) : (@Composable (NavBackStackEntry) -> Unit) {
    @Composable
    override fun invoke(backStackEntry: NavBackStackEntry) {
        LeaderboardContent(backStackEntry)
    }

    @Composable
    fun LeaderboardContent(backStackEntry: NavBackStackEntry) {
        val uiState = stateHolder.state
        val config = uiState.screenData.config
        // Passed through unchanged. The items are still handed over when this flag is false.
        val visible = uiState.screenData.isLeaderboardVisible
        TeamLeaderboardScreen(
            config,
            leaderboardItems,
            visible,
            {
                // The refresh callback takes no argument, so it is not tied to a team id.
                viewModel.refreshLeaderboard()
            },
            topBarContent = {
                TopBox(
                    title = stringResource(id = StringResources.team_leaderboard_title).uppercase(Locale.getDefault()),
                    navigationIcon = {
                        BackButton {
                            navController.S()
                        }
                    }
                )
            }
        )

        // A paging error retries through onSearch, not through refreshLeaderboard.
        com.rendaro.wingsforlifeworldrun.view.ui.common.PagedListStateErrorHandler(onErrorRetryClicked = onSearch)
    }
}
