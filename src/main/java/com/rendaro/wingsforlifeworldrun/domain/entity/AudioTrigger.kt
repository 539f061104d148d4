/*
 * Data for one entry in AudioScript's trigger list; layer defaults to 1, and dependencies and id
 * to null, when not passed.
 */
package com.rendaro.wingsforlifeworldrun.domain.entity

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AudioTrigger(
    val triggerType: String,
    val trigger: String?,
    val triggerNumeric: Int?,
    val layer: Int=1,
    val priority: Int,
    val ttl: Int,
    val files: List<AudioFile>,
    val dependencies: List<AudioTriggerDependency>? = null,
    val id: String? = null,
)
