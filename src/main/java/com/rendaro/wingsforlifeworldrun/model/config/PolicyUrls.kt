/*
 * Holds three optional policy link strings read from configuration JSON.
 */
package com.rendaro.wingsforlifeworldrun.model.config

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PolicyUrls(
    val participation: String?,
    val privacy: String?,
    val imprint: String?
)
