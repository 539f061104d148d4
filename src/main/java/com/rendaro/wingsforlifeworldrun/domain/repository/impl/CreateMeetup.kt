/*
 * Creates a meetup from the given request through the connect API and returns what the server
 * reports as created. The language and the bearer token are read from the user preferences before
 * the call.
 */
package com.rendaro.wingsforlifeworldrun.domain.repository.impl

import com.rendaro.wingsforlifeworldrun.domain.datasource.api.auth.prependBearer
import com.rendaro.wingsforlifeworldrun.domain.exception.mapOrThrow
import com.rendaro.wingsforlifeworldrun.model.connect.CreatedMeetup
import com.rendaro.wingsforlifeworldrun.model.connect.MeetupRequest

class CreateMeetup(
    private val repository: LocationsRepositoryImpl,
    private val request: MeetupRequest
) {
    suspend operator fun invoke(): CreatedMeetup {
        val api = repository.connectApi
        val language = repository.userPreferences.getLanguage()
        val auth = repository.userPreferences.getUserAuth()
        val token = auth?.accessToken.prependBearer()

        val response = api.createMeetup(language, token, request)
        // Only the data field of the mapped response is returned to the caller.
        return response.mapOrThrow().data
    }
}
