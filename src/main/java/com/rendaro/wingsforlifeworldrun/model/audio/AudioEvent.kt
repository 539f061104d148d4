/*
 * Moshi-serializable record of one audio event tied to a local run. Only event, localRunId and
 * timestamp are required. Every other field defaults to null, so JSON that omits it still parses.
 */
package com.rendaro.wingsforlifeworldrun.model.audio

import app.audio.PlaylistItem
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AudioEvent(
    val event: String,
    val localRunId: String,
    val timestamp: String,
    val message: String? = null,
    val trigger: AudioTrigger? = null,
    val expiresAt: String? = null,
    val triggerList: List<AudioTrigger>? = null,
    val fileInfo: FileInfo? = null,
    val playlist: List<PlaylistItem>? = null,
    val runType: String? = null,
    val scriptId: String? = null,
    val script: AudioScript? = null,
    val layers: List<Int>? = null
)
