/*
 * Deletes one meetup comment by its message id through the connect API, sending the language and
 * the bearer token read from the user preferences.
 */
package com.rendaro.wingsforlifeworldrun.domain.repository.impl

import com.rendaro.wingsforlifeworldrun.domain.datasource.api.auth.prependBearer
import com.rendaro.wingsforlifeworldrun.domain.exception.ensureSuccessOrThrow

class DeleteMessage(
    private val repository: LocationsRepositoryImpl,
    private val messageId: String
) {
    suspend operator fun invoke() {
        val api = repository.connectApi
        val language = repository.userPreferences.getLanguage()
        val auth = repository.userPreferences.getUserAuth()
        val token = auth?.accessToken.prependBearer()

        val response = api.deleteMeetupComment(language, token, messageId)
        // Nothing is returned, and the outcome is only checked by ensureSuccessOrThrow.
        response.ensureSuccessOrThrow()
    }
}
