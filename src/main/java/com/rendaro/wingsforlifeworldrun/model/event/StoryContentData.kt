/*
 * Wraps an optional list of story components and finds entries by their component string.
 */
package com.rendaro.wingsforlifeworldrun.model.event

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class StoryContentData(
    val body: List<StoryContentComponent>? = null
) {

    /**
     * Like getEventMapSection below, returns only the first matching entry. Returns null when body
     * is null or nothing matches.
     */
    fun getEventDescription(): StoryContentComponent? {
        return body?.find { it.component == "event-description" }
    }

    fun getEventMapSection(): StoryContentComponent? {
        return body?.find { it.component == "event-map-section" }
    }
}
