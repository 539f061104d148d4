/*
 * Callback that navigates to the post route and then dismisses whatever snackbar the held host is
 * currently showing.
 */
package com.rendaro.wingsforlifeworldrun.ui.team

import androidx.compose.material.SnackbarHostState
import androidx.navigation.NavController

internal class NavigateToPostCallback(
    val navController: NavController,
    val snackbarHostState: SnackbarHostState
) : () -> Unit {
    override operator fun invoke() {
        navController.navigate("TeamPostRoute")
        snackbarHostState.currentSnackbarData?.dismiss()
    }
}
