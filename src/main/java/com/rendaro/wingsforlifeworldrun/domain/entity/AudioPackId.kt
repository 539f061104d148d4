/*
 * Holds race-day audio pack ids. raceday is required, while its km and mi entries may each be
 * null, and each PackId carries a required id string.
 */
package com.rendaro.wingsforlifeworldrun.domain.entity

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AudioPackId(
    val raceday: RaceDayAudioId,
) {
    @JsonClass(generateAdapter = true)
    data class RaceDayAudioId(
        val km: PackId?,
        val mi: PackId?,
    )

    @JsonClass(generateAdapter = true)
    data class PackId(
        val id: String,
    )
}
