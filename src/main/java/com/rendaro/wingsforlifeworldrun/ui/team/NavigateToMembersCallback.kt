/*
 * Callback that navigates to the members route, then dismisses the snackbar the held host is
 * showing; when none is shown, that step does nothing.
 */
package com.rendaro.wingsforlifeworldrun.ui.team

import androidx.compose.material.SnackbarHostState
import androidx.navigation.NavController

internal class NavigateToMembersCallback(
    val navController: NavController,
    val snackbarHostState: SnackbarHostState
) : () -> Unit {
    override operator fun invoke() {
        navController.navigate("TeamMembersRoute/false")
        snackbarHostState.currentSnackbarData?.dismiss()
    }
}
