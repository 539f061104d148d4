/*
 * Holds one attendee read from JSON: a required id and avatar, plus optional name parts and
 * nationality.
 */
package com.rendaro.wingsforlifeworldrun.model.connect

import com.rendaro.wingsforlifeworldrun.model.common.Nationality
import com.rendaro.wingsforlifeworldrun.model.common.PathWrapper
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Attendee(
    val id: String,
    val firstname: String?,
    val lastnameShort: String?,
    val avatar: PathWrapper,
    val nationality: Nationality?,
)
