/*
 * Supplies AttendingPagingSource instances; each invoke builds a new one from the repository's
 * connectApi and userPreferences plus the fixed meetup id and attendee query.
 */
package com.rendaro.wingsforlifeworldrun.domain.repository.impl

internal class AttendingSourceFactory(
    private val repository: LocationsRepositoryImpl,
    private val meetupId: String,
    private val attendeeQuery: String
): (() -> AttendingPagingSource) {
    override fun invoke(): AttendingPagingSource {
        return AttendingPagingSource(
            repository.connectApi,
            repository.userPreferences,
            meetupId,
            attendeeQuery
        )
    }
}
