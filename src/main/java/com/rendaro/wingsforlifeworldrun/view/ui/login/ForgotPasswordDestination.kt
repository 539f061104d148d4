/*
 * Renders the forgot-password step as a navigation destination. invoke forwards the back stack
 * entry to showForgotPassword. That method reapplies the status bar color after each composition
 * and builds ForgotPasswordScreen from the view model's current state.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.login

import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.google.accompanist.systemuicontroller.SystemUiController
import com.rendaro.wingsforlifeworldrun.view.ui.login.modules.ForgotPasswordScreen

class ForgotPasswordDestination(
    private val systemUiController: SystemUiController,
    private val model: LoginViewModel,
    private val navController: NavHostController
) : @Composable (NavBackStackEntry) -> Unit {
            @Composable
            override fun invoke(backStackEntry: NavBackStackEntry) {
                showForgotPassword(backStackEntry)
            }
                
        @Composable
        fun showForgotPassword(backStackEntry: NavBackStackEntry) {
            // remember keyed on systemUiController keeps one action instance across recompositions
            // and only rebuilds it when the controller changes.
            val onLoad = remember(systemUiController) { SetStatusBarColorAction(systemUiController) }
            // SideEffect runs after every successful composition, so the status bar color is set
            // again on each recomposition.
            SideEffect(onLoad)
            // Input is enabled only while the state is not loading. The email is null when there
            // is no data or no register body.
            ForgotPasswordScreen(
                !model.state.isLoading,
                model.state.data?.registerUserBody?.email,
                RequestPasswordAction(model),
                PopBackStackAction(navController)
            )
                }
            }
