package com.rendaro.wingsforlifeworldrun.view.ui.login

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.google.accompanist.systemuicontroller.SystemUiController
import com.rendaro.wingsforlifeworldrun.model.analytics.AnalyticsClickEvent
import com.rendaro.wingsforlifeworldrun.model.analytics.AnalyticsNamedEvent
import com.rendaro.wingsforlifeworldrun.view.model.UiStateHolder
import com.rendaro.wingsforlifeworldrun.view.ui.common.openUrl
import com.rendaro.wingsforlifeworldrun.view.ui.login.modules.InputEmailScreen

/**
 * Returns the content for a navigation destination. Null event names, URLs and edits are ignored,
 * so nothing is logged, opened or applied for them.
 */
internal fun InputEmailRoute(
    systemUiController: SystemUiController,
    uiState: UiStateHolder<LoginState>,
    viewModel: LoginViewModel,
    navController: NavHostController,
    context: Context
): @Composable (NavBackStackEntry) -> Unit = {
    val setStatusBarColor = remember(systemUiController) {
        // Remembered per systemUiController, so SideEffect reapplies the same action after every
        // successful recomposition; a new controller creates a new action.
        SetStatusBarColorAction(systemUiController)
    }
    SideEffect(setStatusBarColor)

    InputEmailScreen(
        uiState.isLoading,
        uiState.data.registerUserBody,
        onClickEvent = { eventName ->
            eventName?.let { viewModel.logEvent(AnalyticsClickEvent(it)) }
        },
        onOpenUrl = { namedEvent, url ->
            url?.let { context.openUrl(url) }
            namedEvent?.let { viewModel.logEvent(AnalyticsNamedEvent(it)) }
        },
        onEdit = {
            it?.let { viewModel.updateRegisterUserBody(it) }
        },
        onCheckEmail = viewModel::checkEmail,
        uiState.data.globalConfig,
        onForgotEmailClick = {
            navController.navigate(LoginRoute.ForgotEmail.route)
        },
        onPopBackStack = {
            navController.popBackStack()
        }
    )
}
