/*
 * Holds one runner's profile and race state; only distance may be null.
 */
package com.rendaro.wingsforlifeworldrun.model.team

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RunnerStats(
    val id: String,
    val bib: Int,
    val locationId: Int,
    val firstname: String,
    val lastname: String,
    val gender: String,
    val ageGroup: String,
    val personalGoal: Int,
    val status: RunnerStatus,
    val distance: Int?,
    val avatar: String
) {
    /**
     * trim drops the stray space when a name part is empty, e.g. "Ann" and "" gives "Ann".
     */
    val fullName: String
        get() = "$firstname $lastname".trim()
}
