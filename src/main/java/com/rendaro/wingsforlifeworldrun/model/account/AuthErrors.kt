package com.rendaro.wingsforlifeworldrun.model.account

import com.squareup.moshi.JsonClass

/**
 * Both lists are nullable, so a missing or null field leaves that list null.
 */
@JsonClass(generateAdapter = true)
data class AuthErrors(
    val email: List<String>?,

    val password: List<String>?
)
