package com.rendaro.wingsforlifeworldrun.view.ui.locations

/** Removes an attendee through the view model. */
class MeetupAttendeesRemoveAttendee(val viewModel: LocationsViewModel) : Function1<String, Unit> {
    override fun invoke(attendeeId: String) {
        // The id is passed as given, with no check here.
        viewModel.removeAttendee(attendeeId)
    }
}
