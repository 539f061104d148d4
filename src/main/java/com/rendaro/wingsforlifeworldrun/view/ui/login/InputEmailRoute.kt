/*
 * Builds the email-input destination. It sets the status bar through SetStatusBarColorAction, then
 * shows InputEmailScreen with the state's user body and global config. Partner callbacks go to
 * analytics, and the forgot-email link navigates to the ForgotEmail route.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.login

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.google.accompanist.systemuicontroller.SystemUiController
import app.analytics.PartnerClickedEvent
import app.analytics.PartnerViewedEvent
import com.rendaro.wingsforlifeworldrun.view.ui.common.openUrl
import com.rendaro.wingsforlifeworldrun.view.ui.login.modules.InputEmailScreen

internal fun InputEmailRoute(
    systemUiController: SystemUiController,
    viewModel: LoginViewModel,
    navController: NavHostController,
    context: Context
): @Composable (NavBackStackEntry) -> Unit = {
    val setStatusBarColor = remember(systemUiController) {
        // Remembered per controller, so SideEffect gets the same action object on every
        // recomposition.
        SetStatusBarColorAction(systemUiController)
    }
    SideEffect(setStatusBarColor)

    InputEmailScreen(
        !viewModel.state.isLoading,
        viewModel.state.data?.registerUserBody,
        onPartnerViewed = { eventName ->
            eventName?.let { viewModel.trackAnalyticsEvent(PartnerViewedEvent(it)) }
        },
        onPartnerClicked = { namedEvent, url ->
            url?.let { context.openUrl(url) }
            namedEvent?.let { viewModel.trackAnalyticsEvent(PartnerClickedEvent(it)) }
        },
        onUserUpdated = {
            it?.let { viewModel.updateUserBody(it) }
        },
        checkEmail = { viewModel.checkEmail() },
        config = viewModel.state.data?.globalConfig,
        onForgotEmailClicked = {
            navController.navigate(LoginRoute.ForgotEmail.route)
        },
        onBackClicked = {
            navController.popBackStack()
        }
    )
}
