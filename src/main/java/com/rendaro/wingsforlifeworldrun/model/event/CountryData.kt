/*
 * A country record of three required strings, each mapped by @Json to a JSON key of the same name.
 */
package com.rendaro.wingsforlifeworldrun.model.event

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CountryData(
    @Json(name = "iso2")
    val iso2: String,

    @Json(name = "ioc")
    val ioc: String,

    @Json(name = "name")
    val name: String
)
