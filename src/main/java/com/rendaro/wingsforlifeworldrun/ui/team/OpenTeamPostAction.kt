/*
 * Click handler that navigates to the fixed team post route, passing no arguments.
 */
package com.rendaro.wingsforlifeworldrun.ui.team

import androidx.navigation.NavController

internal class OpenTeamPostAction(
    private val navController: NavController
) : () -> Unit {

    override fun invoke() {
        navController.navigate("TeamPostRoute")
    }
}
