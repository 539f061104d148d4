/*
 * Start and end offsets, in seconds, of the chat support window.
 */
package com.rendaro.wingsforlifeworldrun.domain.entity

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ChatSupportWindow(
    val startOffsetSeconds: Int,
    val endOffsetSeconds: Int,
)
