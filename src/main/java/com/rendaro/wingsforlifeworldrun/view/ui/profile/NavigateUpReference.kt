/*
 * A no-argument callback that asks the held navigation controller to navigate up one level.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.profile

import androidx.navigation.NavHostController

internal class NavigateUpReference(
    private val navController: NavHostController
) : () -> Unit {
    override fun invoke() {
        navController.navigateUp()
    }
}
