/*
 * Describes a run by its type and id, with an optional audio script and user triggers that both
 * default to null.
 */
package com.rendaro.wingsforlifeworldrun.model.audio

import com.rendaro.wingsforlifeworldrun.model.race.RunType
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AudioStartData(
        val type: RunType,
        val id: String,
        val audioScript: AudioScript? = null,
        val userAxTriggers: UserAxTriggers? = null

        )
