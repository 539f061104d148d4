/*
 * Request body naming a new captain by a single userId string.
 */
package com.rendaro.wingsforlifeworldrun.data.network

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class NewCaptainRequest(
    val userId: String
)
