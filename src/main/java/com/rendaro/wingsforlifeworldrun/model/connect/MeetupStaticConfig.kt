/*
 * Wraps one MeetupFilters value, carried in JSON under the key filters.
 */
package com.rendaro.wingsforlifeworldrun.model.connect

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MeetupStaticConfig(
    val filters: MeetupFilters,
)
