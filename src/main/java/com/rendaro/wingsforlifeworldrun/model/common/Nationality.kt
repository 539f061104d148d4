/*
 * Holds a nationality as two optional string codes, iso2 and ioc.
 */
package com.rendaro.wingsforlifeworldrun.model.common

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Nationality(
    val iso2: String?,
    val ioc: String?,
)
