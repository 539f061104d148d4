/*
 * Hands the attending-meetup recent search list straight to the meetup API.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.locations

internal suspend fun LocationsViewModel.setAttendingMeetupRecentSearches(value: List<String>) {
    meetupApi.setAttendingMeetupRecentSearches(value)
}
