/*
 * On each call, navigates to the SearchTeamRoute destination.
 */
package com.rendaro.wingsforlifeworldrun.ui.team

import b4.k_2

internal class TeamFragmentOpenSearchAction(
    private val navController: k_2,
) : () -> Unit {
    override fun invoke() {
        navController.navigate("SearchTeamRoute")
    }
}
