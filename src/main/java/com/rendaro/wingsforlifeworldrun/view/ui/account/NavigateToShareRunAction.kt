/*
 * A no-argument function that navigates the held NavHostController to the route string
 * ShareRunRoute each time it is invoked.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.account

import androidx.navigation.NavHostController

internal class NavigateToShareRunAction(private val navController: NavHostController) : Function0<Unit> {
    fun navigateToShareRun() = navController.navigate("ShareRunRoute")

    override fun invoke() {
        navigateToShareRun()
    }
}
