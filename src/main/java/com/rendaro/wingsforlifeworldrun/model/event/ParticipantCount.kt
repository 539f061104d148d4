package com.rendaro.wingsforlifeworldrun.model.event

import com.squareup.moshi.JsonClass

/** Number of participants. */
@JsonClass(generateAdapter = true)
data class ParticipantCount(
    val count: Int
)
