/*
 * Bundles a run's id, info, result and optional event into one decoded session.
 */
package com.rendaro.wingsforlifeworldrun.model.race

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RunSession(
    val id: String,
    val run: RunInfo,
    val result: RunResult,
    val event: RunEventInfo?,
)
