/*
 * Country record with iso2, ioc and name fields, read from JSON by Moshi.
 */
package com.rendaro.wingsforlifeworldrun.domain.entity

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Nationality(
    val iso2: String,
    val ioc: String,
    val name: String
)
