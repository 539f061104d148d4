package com.rendaro.wingsforlifeworldrun.view.ui.login

import androidx.navigation.NavHostController

/**
 * Returns to the email step or the enter-password step, depending on the flag. Neither pop is
 * inclusive, so the target stays on top.
 */
class NavigateBackToEmailAction(
    private val navController: NavHostController,
    private val shouldGoBackToEmail: Boolean
) : () -> Unit {
            override fun invoke() {
                navigateBackToEmail()
            }
                
        private fun navigateBackToEmail() {
            val successfullyPoppedBackStack = navController.popBackStack(
                if (shouldGoBackToEmail) LoginRoute.Email.route else LoginRoute.EnterPassword.route,
                false
            )
            // Fall back to the email step when the preferred route is not on the back stack
            if (!successfullyPoppedBackStack) {
                // The result is ignored, so if Email is not on the stack either, nothing is
                // popped.
                navController.popBackStack(LoginRoute.Email.route, false)
            }
        }
            }
