/*
 * Carries one required message string, written in JSON under the key message.
 */
package com.rendaro.wingsforlifeworldrun.model.connect

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MessageRequest(
    val message: String,
)
