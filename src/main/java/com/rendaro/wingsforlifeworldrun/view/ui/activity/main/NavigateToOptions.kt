/*
 * Sets navigation options for switching destinations. It pops back to Home while saving the state
 * of the popped destinations, keeps a single copy on top, and restores saved state when
 * restoreState is true.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.activity.main

import androidx.navigation.NavOptionsBuilder

internal class NavigateToOptions(
    private val restoreState: kotlin.Boolean
) : (NavOptionsBuilder) -> Unit {
    override fun invoke(options: NavOptionsBuilder) {
        options.popUpTo(MainRoute.Home.route, PopUpToSaveState)
        options.launchSingleTop = true
        options.restoreState = restoreState
    }
}
