/*
 * Adapts the view model's recent-search setter into a plain function value, so the attendee list
 * screen can store its searches.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.locations

/** Passes recent attendee searches to [LocationsViewModel.setAttendingMeetupRecentSearches]. */
class MeetupAttendeesSetRecentSearches(val viewModel: LocationsViewModel) : Function1<List<String>, Unit> {
    override fun invoke(newSearches: List<String>) {
        viewModel.setAttendingMeetupRecentSearches(newSearches)
    }
}
