package com.rendaro.wingsforlifeworldrun.model.account

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The field errors of a refused sign-up or e-mail check: messages are the e-mail's, extraMessages the
 * password's. Both lists are nullable, so a missing or null field leaves that list null.
 */
@JsonClass(generateAdapter = true)
data class AuthErrors(
    @Json(name = "email")
    val messages: List<String>?,

    @Json(name = "password")
    val extraMessages: List<String>?
)
