/*
 * Pairs a run id, which defaults to empty when absent, with an optional token wrapper.
 */
package com.rendaro.wingsforlifeworldrun.model.participant

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RunInfo(
    @Json(name = "runId") val runId: String = "",
    @Json(name = "token") val token: RunTokenWrapper?
)
