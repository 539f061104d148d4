package com.rendaro.wingsforlifeworldrun.model.account

import com.squareup.moshi.JsonClass

/** Error body of the sign-up and e-mail check calls: the field errors by field. */
@JsonClass(generateAdapter = true)
data class AuthErrorResponse(
    val errors: AuthErrors
)
