/*
 * Three optional policy link strings, each null when its key is absent or null in the JSON.
 */
package com.rendaro.wingsforlifeworldrun.domain.entity

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PolicyUrls(
    val participation: String?,
    val privacy: String?,
    val imprint: String?
)
