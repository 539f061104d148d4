/*
 * Sends an attend request for one meetup id through the repository's connect API, with the
 * language and the bearer token taken from the user preferences.
 */
package com.rendaro.wingsforlifeworldrun.domain.repository.impl

import com.rendaro.wingsforlifeworldrun.domain.datasource.api.auth.prependBearer
import com.rendaro.wingsforlifeworldrun.domain.exception.ensureSuccessOrThrow

class AttendMeetup(
    private val repository: LocationsRepositoryImpl,
    private val meetupId: String
) {
    suspend operator fun invoke() {
        val api = repository.connectApi
        val language = repository.userPreferences.getLanguage()
        val auth = repository.userPreferences.getUserAuth()
        // auth may be null, so a null access token is handed on to prependBearer instead of
        // failing here.
        val token = auth?.accessToken.prependBearer()

        val response = api.attendMeetup(language, token, meetupId)
        response.ensureSuccessOrThrow()
    }
}
