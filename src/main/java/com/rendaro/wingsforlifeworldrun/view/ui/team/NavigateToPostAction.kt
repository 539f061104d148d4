/*
 * When invoked, navigates to the team post route with the fixed argument 0 and then dismisses any
 * snackbar still showing; it reads no screen state.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.team

import androidx.compose.material.SnackbarHostState
import androidx.navigation.NavHostController

internal class NavigateToPostAction(
    private val navController: NavHostController,
    private val snackbarHostState: SnackbarHostState
) : () -> Unit {

    override fun invoke() {
        navigateToPost()
    }

    fun navigateToPost() {
        navController.navigate("TeamPostRoute/0")
        snackbarHostState.currentSnackbarData?.dismiss()
    }
}
