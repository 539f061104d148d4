/*
 * Opens the team leaderboard by taking the current team from the screen state, having the view
 * model load the leaderboard for that team's id, navigating to the leaderboard route, and finally
 * dismissing any visible snackbar.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.team

import androidx.compose.material.SnackbarHostState
import androidx.navigation.NavHostController
import com.rendaro.wingsforlifeworldrun.view.model.UiStateHolder

internal class NavigateToLeaderboardAction(
    private val model: TeamViewModel,
    private val uiState: UiStateHolder<TeamScreenState>,
    private val navController: NavHostController,
    private val snackbarHostState: SnackbarHostState
) : () -> Unit {

    override fun invoke() {
        navigateToLeaderboard()
    }

    fun navigateToLeaderboard() {
        // The !! throws a NullPointerException when no team is present in the state.
        val team = uiState.data.team!!
        model.loadLeaderboard(team.details.id)
        navController.navigate("TeamLeaderboardRoute")
        snackbarHostState.currentSnackbarData?.dismiss()
    }
}
