/*
 * Holds a parsed audio script: its language, country, speaker, optional speaker image and ordered
 * list of triggers.
 */
package com.rendaro.wingsforlifeworldrun.model.audio

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AudioScript(
        val language: String,
        val country: String,
        val speaker: String,
        val speakerImage: String?,
        val triggers: List<AudioTrigger>)
