/*
 * Fetches the meetup date ids that go with the stored auth token, through the connect API, with
 * the language and the bearer token from the user preferences.
 */
package com.rendaro.wingsforlifeworldrun.domain.repository.impl

import com.rendaro.wingsforlifeworldrun.domain.datasource.api.auth.prependBearer
import com.rendaro.wingsforlifeworldrun.domain.exception.mapOrThrow

class GetAttendingMeetupDateIds(private val repository: LocationsRepositoryImpl) {
    suspend operator fun invoke(): List<String>? {
        val api = repository.connectApi
        val language = repository.userPreferences.getLanguage()
        val auth = repository.userPreferences.getUserAuth()
        val token = auth?.accessToken.prependBearer()

        val response = api.getAttendingMeetupDateIds(language, token)
        // The result type is nullable, so a null data field reaches the caller unchanged.
        return response.mapOrThrow().data
    }
}
