package com.rendaro.wingsforlifeworldrun.view.ui.locations

/** Requests meetup attendees from the view model. */
class MeetupAttendeesGetAttendees(val viewModel: LocationsViewModel) : Function1<String, Unit> {
    override fun invoke(query: String) {
        // The query string is forwarded unchanged, empty included.
        viewModel.getMeetupAttendees(query)
    }
}
