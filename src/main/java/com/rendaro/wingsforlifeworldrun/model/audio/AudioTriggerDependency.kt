/*
 * Describes a trigger dependency by its type, with optional distance, time, start and end values
 * that default to 0.
 */
package com.rendaro.wingsforlifeworldrun.model.audio

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AudioTriggerDependency(
        val type: String,
        val distance: Int? = 0,
        val time: Int? = 0,
        val start: Int? = 0,
        val end: Int? = 0
)
