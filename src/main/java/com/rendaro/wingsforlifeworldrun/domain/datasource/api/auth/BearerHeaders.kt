package com.rendaro.wingsforlifeworldrun.domain.datasource.api.auth

import okhttp3.Response

// Require the bearer token to be formatted correctly.
fun Response.requireBearerToken(): String {
    val token = request.header("Authorization")
    // The check is case-sensitive and only tests the prefix, so "Bearer" with no token still
    // passes.
    if (token == null || !token.startsWith("Bearer"))
        throw IllegalStateException(
            "Token 'Bearer' prefix missing for request: ${request.url}. " +
                "Did you forget to call prependBearer() on the accessToken param?"
        )
    return token
}

// Prefixes the token with "Bearer ", using an empty token when none is set.
fun String?.prependBearer() = "Bearer ${this ?: ""}"
