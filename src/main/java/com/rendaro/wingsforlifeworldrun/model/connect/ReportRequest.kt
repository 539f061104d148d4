/*
 * Names a moderation reason and a target resource, with an optional message that defaults to null.
 */
package com.rendaro.wingsforlifeworldrun.model.connect

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ReportRequest(
    val moderationReasonId: String,
    val resourceId: String,
    val message: String? = null,
)
