/*
 * Wraps the navigation controller's navigateUp call as a plain no-argument function object.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.locations

import androidx.navigation.NavHostController

private class NavigateUpAction(private val navController: NavHostController) : () -> Unit {
    override fun invoke() {
        navController.navigateUp()
    }
}
