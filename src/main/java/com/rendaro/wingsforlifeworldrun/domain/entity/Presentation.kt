/*
 * Four optional parts (image, header, body and button), each null when missing from the JSON.
 */
package com.rendaro.wingsforlifeworldrun.domain.entity

import com.rendaro.wingsforlifeworldrun.data.network.UrlWrapper
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Presentation(
    val image: UrlWrapper?,
    val header: String?,
    val body: String?,
    val button: Button?,
)
