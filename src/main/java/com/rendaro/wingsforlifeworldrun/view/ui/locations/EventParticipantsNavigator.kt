/*
 * A no-argument callback that first clears the selected participant on the view model and then
 * navigates to the event participants route.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.locations

import androidx.navigation.NavHostController

internal class EventParticipantsNavigator(
    private val viewModel: LocationsViewModel,
    private val navController: NavHostController
) : () -> Unit {
    override fun invoke() {
        viewModel.selectParticipant(null)
        navController.navigate("EventParticipantsRoute")
    }
}
