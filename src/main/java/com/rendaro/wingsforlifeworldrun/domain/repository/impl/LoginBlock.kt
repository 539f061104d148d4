package com.rendaro.wingsforlifeworldrun.domain.repository.impl

import com.rendaro.wingsforlifeworldrun.model.account.LoginResponse
import com.rendaro.wingsforlifeworldrun.model.account.RegisterUserBody
import com.rendaro.wingsforlifeworldrun.model.account.SocialLoginBody
import com.rendaro.wingsforlifeworldrun.model.account.StandardLoginBody

// Uses the social login when the body carries a provider, otherwise email and password.
suspend fun AccountRepositoryImpl.performLogin(body: RegisterUserBody): LoginResponse {
    // Only a non-null provider picks social login; missing token, user id, email or password are
    // sent as empty strings.
    val loginResponse = body.socialLink?.provider?.let {
        performSocialLogin(
            it,
            SocialLoginBody(body.socialLink?.accessToken ?: "", body.socialLink?.userId ?: "")
        )
    } ?: performStandardLogin(
        StandardLoginBody(body.email ?: "", body.password ?: "")
    )
    // Saved before returning; if saving throws, the caller never gets the response.
    saveLoginResponse(loginResponse, body.firstName)
    return loginResponse
}
