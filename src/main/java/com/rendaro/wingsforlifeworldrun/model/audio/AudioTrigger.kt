/*
 * Describes one audio trigger: how it fires, its layer (1 unless given), priority, ttl, the audio
 * files to play, and optional dependencies and id.
 */
package com.rendaro.wingsforlifeworldrun.model.audio

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AudioTrigger(
        val triggerType: String,
        val trigger: String?,
        val triggerNumeric: Int?,
        val layer: Int = 1,
        val priority: Int,
        val ttl: Int,
        val files: List<AudioFile>,
        val dependencies: List<AudioTriggerDependency>? = null,
        val id: String? = null
)
