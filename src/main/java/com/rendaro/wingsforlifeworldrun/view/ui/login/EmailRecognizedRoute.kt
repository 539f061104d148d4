/*
 * Builds a navigation destination that makes the status bar transparent with dark icons, then
 * shows the recognized-email screen with data from the login view model. If the state has no data,
 * the screen gets an empty RegisterUserBody. The error message is always an empty string. The
 * login action calls viewModel.login(), and the loading flag comes straight from the view model
 * state.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.login

import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.google.accompanist.systemuicontroller.SystemUiController
import com.rendaro.wingsforlifeworldrun.model.account.RegisterUserBody
import com.rendaro.wingsforlifeworldrun.view.ui.login.modules.EmailRecognizedScreen

/**
 * Builds the recognized-email destination. Edits go to the view model, forgot-password navigates to
 * the ForgotPassword route and back pops one entry.
 */
internal fun EmailRecognizedRoute(
    systemUiController: SystemUiController,
    viewModel: LoginViewModel,
    navController: NavHostController
): @Composable (NavBackStackEntry) -> Unit = {
    val setStatusBarColor = remember(systemUiController) {
        {
            // SideEffect runs this after every successful composition, so the colour is set again
            // on each recomposition. Keying remember on the controller builds the lambda only once
            // per controller.
            systemUiController.setStatusBarColor(Color.Transparent, darkIcons = true)
        }
    }
    SideEffect(setStatusBarColor)
    EmailRecognizedScreen(
        viewModel.state.data?.registerUserBody ?: RegisterUserBody(),
        onUserUpdated = {
            viewModel.updateUserBody(it)
        },
        errorMessage = "",
        isLoading = viewModel.state.isLoading,
        onForgotPasswordClicked = { navController.navigate(LoginRoute.ForgotPassword.route) },
        logUserIn = { viewModel.login() },
        onBackClicked = { navController.popBackStack() })
}
