/*
 * Holds optional light and dark variants of a path, both nullable.
 */
package com.rendaro.wingsforlifeworldrun.model.common

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ThemedPathWrapper (
    val pathLight: String?,
    val pathDark : String?,
)
