package com.rendaro.wingsforlifeworldrun.domain.repository.impl

import com.rendaro.wingsforlifeworldrun.model.account.RegisterUserBody
import com.rendaro.wingsforlifeworldrun.model.account.SocialLoginBody
import com.rendaro.wingsforlifeworldrun.model.account.StandardLoginBody
import com.rendaro.wingsforlifeworldrun.model.account.UserAuth

// Uses the social login when the body carries a provider, otherwise email and password.
suspend fun AccountRepositoryImpl.performLogin(body: RegisterUserBody): UserAuth {
    // Only a social link with a service picks social login; a missing email or password is sent
    // as an empty string.
    val loginResponse = body.socialLink?.takeIf { it.service.isNotEmpty() }?.let {
        performSocialLogin(
            it.service,
            SocialLoginBody(externalId = it.externalId, token = it.token)
        )
    } ?: performStandardLogin(
        StandardLoginBody(body.email ?: "", body.password ?: "")
    )
    // Saved before returning; if saving throws, the caller never gets the response.
    saveLoginResponse(loginResponse)
    return loginResponse
}
