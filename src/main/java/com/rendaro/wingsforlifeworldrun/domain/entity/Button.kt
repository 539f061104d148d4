/*
 * Button label text and link URL, both optional.
 */
package com.rendaro.wingsforlifeworldrun.domain.entity

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Button(
    val text: String?,
    val url: String?,
)
