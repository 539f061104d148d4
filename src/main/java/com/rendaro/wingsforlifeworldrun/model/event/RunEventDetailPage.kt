/*
 * Wraps an optional StoryData read from "story"; an absent or null value gives null.
 */
package com.rendaro.wingsforlifeworldrun.model.event

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RunEventDetailPage(
    val story: StoryData? = null
)
