/*
 * Wraps a single optional id string that Moshi reads and writes as JSON.
 */
package com.rendaro.wingsforlifeworldrun.model.race

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RunEventInfo(
    val id: String?,
)
