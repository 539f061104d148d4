package com.rendaro.wingsforlifeworldrun.model.event

import com.squareup.moshi.JsonClass

/** Describes whether a user can register for an event and the reg URL. */
@JsonClass(generateAdapter = true)
data class EventRegistration(
    val canRegister: Boolean,
    val url: String?
)
