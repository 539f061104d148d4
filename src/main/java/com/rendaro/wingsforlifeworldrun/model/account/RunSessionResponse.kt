/*
 * Pairs a run id with a session token; Moshi requires both JSON fields.
 */
package com.rendaro.wingsforlifeworldrun.model.account

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RunSessionResponse(
    @Json(name = "runId") val runId: String,
    @Json(name = "token") val token: RunSessionToken
)
