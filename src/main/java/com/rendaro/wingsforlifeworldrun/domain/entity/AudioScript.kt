/*
 * Data class that Moshi maps through AudioScriptJsonAdapter; only speakerImage may be null.
 */
package com.rendaro.wingsforlifeworldrun.domain.entity

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AudioScript (
    val language: String,
    val country: String,
    val speaker: String,
    val speakerImage: String?,
    val triggers: List<AudioTrigger>
)
