/*
 * Describes a report reason: required id, title and userMessage, plus an optional description.
 */
package com.rendaro.wingsforlifeworldrun.model.connect

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ReportReason(
    val id: String,
    val title: String,
    val description: String?,
    val userMessage: UserMessage,
)
