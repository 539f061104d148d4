/*
 * Moshi-parsed body carrying report reasons; JSON missing the list fails to parse.
 */
package com.rendaro.wingsforlifeworldrun.model.connect

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ReportResponse(
    val reasons:List<ReportReason>
)
