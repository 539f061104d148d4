/*
 * Holds a run's session type and optional title for Moshi-generated JSON decoding.
 */
package com.rendaro.wingsforlifeworldrun.model.race

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RunInfo(val type: RunSessionType, val title: String?)
