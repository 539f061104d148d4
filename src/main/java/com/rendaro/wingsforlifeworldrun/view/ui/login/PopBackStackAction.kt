/*
 * Wraps NavHostController.popBackStack as a reusable () -> Unit callback object.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.login

import androidx.navigation.NavHostController

class PopBackStackAction(
    private val navController: NavHostController,
) : () -> Unit {

    private fun popBackStack() {
        navController.popBackStack()
    }

    override operator fun invoke() {
        popBackStack()
    }
}
