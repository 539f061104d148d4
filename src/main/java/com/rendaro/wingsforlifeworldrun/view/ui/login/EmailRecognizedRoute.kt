package com.rendaro.wingsforlifeworldrun.view.ui.login

import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.google.accompanist.systemuicontroller.SystemUiController
import com.rendaro.wingsforlifeworldrun.view.model.UiStateHolder
import com.rendaro.wingsforlifeworldrun.view.ui.login.modules.EmailRecognizedScreen

/**
 * Builds the recognized-email destination. Null edits are ignored, forgot-password navigates to
 * the ForgotPassword route and back pops one entry.
 */
internal fun EmailRecognizedRoute(
    systemUiController: SystemUiController,
    uiState: UiStateHolder<LoginState>,
    viewModel: LoginViewModel,
    navController: NavHostController
): @Composable (NavBackStackEntry) -> Unit = {
    val setStatusBarColor = remember(systemUiController) {
        {
            // Kept per systemUiController, so SideEffect receives the same lambda until the
            // controller changes.
            systemUiController.setStatusBarColor(Color.d(), darkIcons = true)
        }
    }
    SideEffect(setStatusBarColor)
    EmailRecognizedScreen(
        uiState.data.registerUserBody,
        onEdit = {
            it?.let { viewModel.updateRegisterUserBody(it) }
        },
        email = "",
        uiState.isLoading,
        onForgotPasswordClick = { navController.navigate(LoginRoute.ForgotPassword.route) },
        onPerformLogin = { viewModel.login() },
        onPopBackStack = { navController.popBackStack() })
}
