/*
 * Holds the raceday and preprun audio pack sets, each with optional km and mi pack ids, a version
 * defaulting to -1 and a count defaulting to 0.
 */
package com.rendaro.wingsforlifeworldrun.model.config

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DefaultAudioPackIds(
	val raceday: AudioPackIds,
	val preprun: AudioPackIds,
) {

	@JsonClass(generateAdapter = true)
	data class AudioPackIds(
		val km: AudioPackId?,
		val mi: AudioPackId?,
		val version: Int = -1,
		val count: Int = 0
	)

	@JsonClass(generateAdapter = true)
	data class AudioPackId(val id: String)

}
