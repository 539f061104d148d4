/*
 * Top-level story wrapper holding optional content, null by default.
 */
package com.rendaro.wingsforlifeworldrun.model.event

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class StoryData(
    val content: StoryContentData? = null
)
