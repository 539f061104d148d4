/*
 * Holds a pair of integer bounds, from and to, both required.
 */
package com.rendaro.wingsforlifeworldrun.model.connect

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FilterBounds(
    val from: Int,
    val to: Int,
)
