/*
 * Wraps a single required redirect URL string parsed from JSON.
 */
package com.rendaro.wingsforlifeworldrun.model.account

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RuntasticUrl(
    val redirectUrl: String
)
