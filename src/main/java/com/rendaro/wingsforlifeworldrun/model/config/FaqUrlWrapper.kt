/*
 * Holds two optional strings read from JSON by a Moshi adapter.
 */
package com.rendaro.wingsforlifeworldrun.model.config

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FaqUrlWrapper(
    val url: String?,
    val adidas: String?,
)
