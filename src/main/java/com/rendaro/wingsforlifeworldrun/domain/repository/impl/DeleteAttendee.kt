/*
 * Removes one attendee from a meetup by sending a leave request through the connect API. The
 * language and the bearer token come from the user preferences.
 */
package com.rendaro.wingsforlifeworldrun.domain.repository.impl

import com.rendaro.wingsforlifeworldrun.domain.datasource.api.auth.prependBearer
import com.rendaro.wingsforlifeworldrun.domain.exception.ensureSuccessOrThrow
import com.rendaro.wingsforlifeworldrun.model.connect.LeaveMeetupRequest

class DeleteAttendee(
    private val repository: LocationsRepositoryImpl,
    private val meetupId: String,
    private val attendeeId: String
) {
    suspend operator fun invoke() {
        val api = repository.connectApi
        val language = repository.userPreferences.getLanguage()
        val auth = repository.userPreferences.getUserAuth()
        val token = auth?.accessToken.prependBearer()

        // The attendee id travels in the request body, while the meetup id is its own argument to
        // leaveMeetup.
        val request = LeaveMeetupRequest(attendeeId)
        val response = api.leaveMeetup(language, token, meetupId, request)
        response.ensureSuccessOrThrow()
    }
}
