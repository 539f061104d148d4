package com.rendaro.wingsforlifeworldrun.model.account

import com.squareup.moshi.JsonClass

/** Body of the password-reset request: the account's e-mail. */
@JsonClass(generateAdapter = true)
data class RequestPassword(
    val email: String
)
