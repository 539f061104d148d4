/*
 * Holds optional image, header text, body text and button data for a presentation screen.
 */
package com.rendaro.wingsforlifeworldrun.model.config

import com.rendaro.wingsforlifeworldrun.model.common.UrlWrapper
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Presentation(
    val image: UrlWrapper?,
    val header: String?,
    val body: String?,
    val button: Button?
)
