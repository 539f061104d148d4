package com.rendaro.wingsforlifeworldrun.model.audio

import com.squareup.moshi.JsonClass

/** The audio triggers configured for the current user (users/me/ax/config). */
@JsonClass(generateAdapter = true)
data class UserAxTriggers(
    val triggers: List<AudioTrigger>
)
