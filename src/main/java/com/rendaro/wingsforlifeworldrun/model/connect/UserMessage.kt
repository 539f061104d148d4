/*
 * Moshi-parsed user-message flags; both available and required must appear in the JSON.
 */
package com.rendaro.wingsforlifeworldrun.model.connect

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UserMessage(
    val available: Boolean,
    val required: Boolean
)
