/*
 * Stores the list of recent attending-meetup searches in user preferences.
 */
package com.rendaro.wingsforlifeworldrun.domain.repository.impl

suspend fun LocationsRepositoryImpl.setAttendingMeetupRecentSearches(searches: List<String>) {
    // Inside apply, this call binds to userPreferences' own method, not back to this extension.
    userPreferences.apply { setAttendingMeetupRecentSearches(searches) }
}
