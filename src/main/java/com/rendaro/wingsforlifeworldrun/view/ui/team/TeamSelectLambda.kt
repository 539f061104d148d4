/*
 * Returns a team handler that asks the view model to flip the user's membership in the chosen
 * team.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.team

import androidx.navigation.NavHostController
import com.rendaro.wingsforlifeworldrun.model.team.Team
import com.rendaro.wingsforlifeworldrun.view.model.UiStateHolder

internal fun TeamSelectLambda(
    uiState: UiStateHolder<TeamScreenState>,
    navController: NavHostController,
    viewModel: TeamViewModel
): (Team) -> Unit = { selectedTeam ->
    if (uiState.value.appState.teamId == selectedTeam.id) {
        // Choosing the user's current team also closes this screen first.
        navController.popBackStack()
    }
    viewModel.updateTeamMembership(
        selectedTeam.id,
        !uiState.value.isTeamMember(selectedTeam.id)
    )
}
