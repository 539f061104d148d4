/*
 * Moshi-parsed upcoming date entry: id is required, while date and user count may be null.
 */
package com.rendaro.wingsforlifeworldrun.model.connect

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UpcomingDate(
    val id: String,
    val date: String?,
    val userCount: Int?
)
