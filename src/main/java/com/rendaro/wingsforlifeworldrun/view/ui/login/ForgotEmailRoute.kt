package com.rendaro.wingsforlifeworldrun.view.ui.login

import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.google.accompanist.systemuicontroller.SystemUiController
import com.rendaro.wingsforlifeworldrun.view.model.UiStateHolder
import com.rendaro.wingsforlifeworldrun.view.ui.login.modules.ForgotEmailScreen

/**
 * Builds the forgot-email destination. The status bar color is reapplied after every successful
 * recomposition, and back pops one entry.
 */
internal fun ForgotEmailRoute(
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
    ForgotEmailScreen(
        uiState.isLoading,
        uiState.data.forgotEmailResult.toString(),
        onForgotEmail = viewModel::requestEmail,

        onPopBackStack = {
            navController.popBackStack()
        }
    )
}
