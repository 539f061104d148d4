/*
 * Builds the forgot-email destination. It sets the same transparent status bar with dark icons,
 * then shows ForgotEmailScreen with the loading flag and race year from the login view model. Send
 * goes to requestEmail, and back pops one entry.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.login

import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.google.accompanist.systemuicontroller.SystemUiController
import com.rendaro.wingsforlifeworldrun.view.ui.login.modules.ForgotEmailScreen

internal fun ForgotEmailRoute(
    systemUiController: SystemUiController,
    viewModel: LoginViewModel,
    navController: NavHostController
): @Composable (NavBackStackEntry) -> Unit = {
    val setStatusBarColor = remember(systemUiController) {
        {
            systemUiController.setStatusBarColor(Color.Transparent, darkIcons = true)
        }
    }
    SideEffect(setStatusBarColor)
    ForgotEmailScreen(
        viewModel.state.isLoading,
        viewModel.state.data?.raceYear.toString(),
        onSendClicked = viewModel::requestEmail,

        onBackClicked = {
            navController.popBackStack()
        }
    )
}
