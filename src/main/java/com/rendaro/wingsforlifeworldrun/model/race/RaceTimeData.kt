/*
 * Carries race and registration timing as optional strings, years and a flag, plus a
 * shouldUpdateToken marker that defaults to false.
 */
package com.rendaro.wingsforlifeworldrun.model.race

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RaceTimeData(
    val raceStartDate: String?,
    val countdownDate: String?,
    val registrationYear: Int?,
    val raceYear: Int?,
    val leaderboardYear: Int? = null,
    val isRegistrationOpen: Boolean?,
    val shouldUpdateToken: Boolean = false,
) {
    /**
     * Returns a copy with only shouldUpdateToken changed, leaving this instance as it was.
     */
    fun withShouldUpdateToken(shouldUpdateToken: Boolean) =
        copy(shouldUpdateToken = shouldUpdateToken)
}
