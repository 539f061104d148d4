/*
 * Holds an optional run title that defaults to null when absent.
 */
package com.rendaro.wingsforlifeworldrun.model.race

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RunTitle(
    val title: String? = null
)
