package com.rendaro.wingsforlifeworldrun.view.ui.locations

import androidx.navigation.NavHostController

/** Navigates up from the attendee list. */
class MeetupAttendeesNavigateUp(val navController: NavHostController) : Function0<Unit> {
    override fun invoke() {
        // Pops one level relative to the current destination.
        navController.navigateUp()
    }
}
