/*
 * Wraps a single required date, kept as an unparsed string.
 */
package com.rendaro.wingsforlifeworldrun.model.connect

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MeetingDate(
    val date: String,
)
