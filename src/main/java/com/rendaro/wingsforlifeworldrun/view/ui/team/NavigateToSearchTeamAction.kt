/*
 * Callback that navigates the given controller to the "SearchTeamRoute" destination each time it
 * runs.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.team

import androidx.navigation.NavHostController

internal class NavigateToSearchTeamAction(private val navController: NavHostController) : () -> Unit {
    override fun invoke() {
        navController.navigate("SearchTeamRoute")
    }
}
