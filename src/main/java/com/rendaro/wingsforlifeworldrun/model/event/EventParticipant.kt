package com.rendaro.wingsforlifeworldrun.model.event

import com.rendaro.wingsforlifeworldrun.model.common.Nationality
import com.rendaro.wingsforlifeworldrun.model.leaderboard.User
import com.squareup.moshi.JsonClass

/**
 * With firstname "Ann" and lastname null, fullName() trims "Ann " to "Ann". With both null it
 * returns null.
 */
@JsonClass(generateAdapter = true)
data class EventParticipant(
    val id: String,
    val firstname: String?,
    val lastname: String?,
    val nationality: Nationality?,
    val user: User?
) {
    /** First and last name joined by a space, or null when both are missing or blank. */
    fun fullName() = "${firstname ?: ""} ${lastname ?: ""}".trim().takeIf { it.isNotEmpty() }
}
