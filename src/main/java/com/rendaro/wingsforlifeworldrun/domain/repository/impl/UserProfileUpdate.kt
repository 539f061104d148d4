/*
 * Refetches one user's profile. It reads the language and stored auth, turns the access token into
 * an auth token with prependBearer2, and calls getUserProfile. The mapOrThrow result is returned
 * directly, so a failed response throws instead of returning.
 */
package com.rendaro.wingsforlifeworldrun.domain.repository.impl

import com.rendaro.wingsforlifeworldrun.domain.datasource.api.auth.prependBearer2
import com.rendaro.wingsforlifeworldrun.domain.exception.mapOrThrow
import com.rendaro.wingsforlifeworldrun.model.profile.UserProfile

internal class UserProfileUpdate(
    private val repository: UserProfileRepositoryImpl,
    private val userId: String,
) {
    suspend fun update(): UserProfile {
        val language = repository.userPreferences.getLanguage()
        val auth = repository.userPreferences.getUserAuth()
        val authToken = prependBearer2(auth?.accessToken)
        return repository.accountApi.getUserProfile(language, authToken, userId).mapOrThrow()
    }
}
