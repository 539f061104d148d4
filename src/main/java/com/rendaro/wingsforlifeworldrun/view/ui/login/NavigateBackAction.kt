/*
 * Click callback that pops the current destination off the given controller's back stack.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.login

import androidx.navigation.NavHostController

class NavigateBackAction(
    private val navController: NavHostController
) : () -> Unit {
            override fun invoke() {
                navigateBack()
            }
                
        private fun navigateBack() {
            // The Boolean result, false when nothing could be popped, is not used.
            navController.popBackStack()
        }
            }
