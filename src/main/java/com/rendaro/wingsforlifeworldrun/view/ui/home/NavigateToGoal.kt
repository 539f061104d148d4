/*
 * Each call navigates the held controller to the goal route, usable as a plain click handler.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.home

import androidx.navigation.NavHostController

internal class NavigateToGoal(
    private val navController: NavHostController,
) : () -> Unit {
    override fun invoke() {
        navController.navigate(HomeRoute.Goal.route)
    }
}
