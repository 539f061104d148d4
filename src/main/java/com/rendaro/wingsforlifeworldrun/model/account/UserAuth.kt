/*
 * Holds a required access token and refresh token, serialized through UserAuthJsonAdapter.
 */
package com.rendaro.wingsforlifeworldrun.model.account

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter= true)
data class UserAuth(
    val accessToken: String,
    val refreshToken: String
) {
}
