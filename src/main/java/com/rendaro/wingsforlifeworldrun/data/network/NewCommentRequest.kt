/*
 * Request body carrying one comment message string for Moshi.
 */
package com.rendaro.wingsforlifeworldrun.data.network

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class NewCommentRequest(
    val message: String
)
