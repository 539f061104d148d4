/*
 * Wraps an audio event list; Moshi reads and writes it through the generated AudioLogJsonAdapter.
 */
package com.rendaro.wingsforlifeworldrun.model.audio

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AudioLog(
    val events: List<AudioEvent>,
)
