/*
 * Callback that requests meetup attendees with a null query and then navigates to
 * MeetupAttendeesRoute, in that order.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.locations

import androidx.navigation.NavHostController

class NavigateToMeetupAttendees(
    private val viewModel: LocationsViewModel,
    private val navController: NavHostController,
) : Function0<Unit> {
    override fun invoke() {
        this.viewModel.getMeetupAttendees(null)
        this.navController.navigate("MeetupAttendeesRoute")
    }
}
