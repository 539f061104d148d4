/*
 * Pairs a meetup id with its share URL, both required.
 */
package com.rendaro.wingsforlifeworldrun.model.connect

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CreatedMeetup(
    val id: String,
    val shareUrl: String,
)
