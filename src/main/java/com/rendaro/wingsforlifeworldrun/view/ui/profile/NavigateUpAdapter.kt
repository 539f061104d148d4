/*
 * Wraps a navigation controller as a no-argument function that pops one screen.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.profile

import androidx.navigation.NavHostController

class NavigateUpAdapter(private val navController: NavHostController) : () -> Unit {
    override fun invoke() {
        // The Boolean result is dropped, so callers cannot tell whether navigation happened.
        navController.navigateUp()
    }
}
