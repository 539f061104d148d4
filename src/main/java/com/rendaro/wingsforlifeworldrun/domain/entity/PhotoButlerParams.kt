/*
 * Holds an optional lang value, which may be absent from the JSON.
 */
package com.rendaro.wingsforlifeworldrun.domain.entity

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PhotoButlerParams(
    val lang: String?
)
