/*
 * Carries one story body entry. All fields are optional, and showMap defaults to false, not null.
 */
package com.rendaro.wingsforlifeworldrun.model.event

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class StoryContentComponent(
    val component: String? = null,
    val description: String? = null,
    val text: String? = null,
    val showMap: Boolean? = false
)
