/*
 * Request body pairing a birthdate with a start number, both required strings.
 */
package com.rendaro.wingsforlifeworldrun.model.account

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RequestEmail(
    @Json(name = "birthdate")
    val birthDate: String,
    @Json(name = "startnumber")
    val bibNumber: String
)
