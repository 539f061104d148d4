/*
 * Opens the team feed by reading the current team from the screen state, asking the view model to
 * load that team's feed by id, navigating to the feed route with argument 0, then dismissing any
 * shown snackbar.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.team

import androidx.compose.material.SnackbarHostState
import androidx.navigation.NavHostController
import com.rendaro.wingsforlifeworldrun.view.model.UiStateHolder

internal class NavigateToFeedAction(
    private val model: TeamViewModel,
    private val uiState: UiStateHolder<TeamScreenState>,
    private val navController: NavHostController,
    private val snackbarHostState: SnackbarHostState
) : () -> Unit {

    override fun invoke() {
        navigateToFeed()
    }

    fun navigateToFeed() {
        // The !! throws if the state holds no team, so this action must only run while a team is
        // loaded.
        val team = uiState.data.team!!
        model.loadFeed(team.details.id)
        navController.navigate("TeamFeedRoute/0")
        snackbarHostState.currentSnackbarData?.dismiss()
    }
}
