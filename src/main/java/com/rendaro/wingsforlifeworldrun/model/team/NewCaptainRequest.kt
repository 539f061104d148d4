/*
 * Request body carrying a single userId string, serialized by Moshi.
 */
package com.rendaro.wingsforlifeworldrun.model.team

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class NewCaptainRequest(val userId: String)
