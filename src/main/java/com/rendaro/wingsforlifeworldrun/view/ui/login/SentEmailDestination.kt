/*
 * Shows the sent-email screen as a destination. It reads a required flag from the entry's
 * arguments and sets a transparent status bar with dark icons after each composition. It then
 * gives the screen a back callback built from that flag.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.login

import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.google.accompanist.systemuicontroller.SystemUiController
import com.rendaro.wingsforlifeworldrun.view.ui.login.modules.SentEmailScreen

class SentEmailDestination(
    private val systemUiController: SystemUiController,
    private val navController: NavHostController
) : @Composable (NavBackStackEntry) -> Unit {
            @Composable
            override fun invoke(backStackEntry: NavBackStackEntry) {
                showSentEmail(backStackEntry)
            }
                
        @Composable
        fun showSentEmail(backStackEntry: NavBackStackEntry) {
            // The argument is read as a string. toBoolean yields true only for "true", ignoring
            // case, and false for anything else. Missing arguments or a missing key throw during
            // composition.
            val shouldGoBackToEmail = backStackEntry.arguments?.getString(
                "ShouldGoBackToEmailRouteArg"
            )?.toBoolean()
                ?: throw IllegalStateException("Required value was null.")

            // remember keeps a single action per controller instead of allocating one on every
            // recomposition.
            val onLoad = remember(systemUiController) { SentEmailStatusBarAction(systemUiController) }
            SideEffect(onLoad)
            // The back action is rebuilt on each recomposition and captures the flag parsed above.
            SentEmailScreen(
                NavigateBackToEmailAction(navController, shouldGoBackToEmail)
            )
                }
            }
