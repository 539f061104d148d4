/*
 * Click callback that navigates to the forgot-password route on the given controller.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.login

import androidx.navigation.NavHostController

class NavigateToForgotPasswordAction(
    private val navController: NavHostController
) : () -> Unit {
            override fun invoke() {
                navigateToForgotPassword()
            }
                
        private fun navigateToForgotPassword() {
            // Each call pushes a new entry, because no navigation options are passed.
            navController.navigate(LoginRoute.ForgotPassword.route)
        }
            }
