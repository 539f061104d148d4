/*
 * When invoked, navigates to the team members route with the fixed argument 0, then dismisses the
 * current snackbar if one is showing; no team state is read.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.team

import androidx.compose.material.SnackbarHostState
import androidx.navigation.NavHostController

internal class NavigateToMembersAction(
    private val navController: NavHostController,
    private val snackbarHostState: SnackbarHostState
) : () -> Unit {

    override fun invoke() {
        navigateToMembers()
    }

    fun navigateToMembers() {
        navController.navigate("TeamMembersRoute/0")
        snackbarHostState.currentSnackbarData?.dismiss()
    }
}
