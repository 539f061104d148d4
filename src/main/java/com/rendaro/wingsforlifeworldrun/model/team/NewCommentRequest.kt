/*
 * Request body carrying a single message string, serialized by Moshi.
 */
package com.rendaro.wingsforlifeworldrun.model.team

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class NewCommentRequest(val message: String)
