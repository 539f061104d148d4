/*
 * A badge model holding two required strings, type and text, parsed through Moshi.
 */
package com.rendaro.wingsforlifeworldrun.model.event

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class EventBadge(
    val type: String,

    val text: String
)
