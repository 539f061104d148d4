/*
 * Light and dark image paths, where path defaults to pathLight, else pathDark.
 */
package com.rendaro.wingsforlifeworldrun.data.network

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ThemedPathWrapper(
    val pathLight: String?,
    val pathDark: String?,
    val path: String? = pathLight ?: pathDark
)
