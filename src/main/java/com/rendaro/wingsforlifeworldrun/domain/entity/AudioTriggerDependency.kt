/*
 * Entry of AudioTrigger.dependencies; every numeric field is nullable and defaults to 0.
 */
package com.rendaro.wingsforlifeworldrun.domain.entity

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AudioTriggerDependency(
    val type: String,
    val distance: Int? = 0,
    val time: Int? = 0,
    val start: Int? = 0,
    val end: Int? = 0
)
