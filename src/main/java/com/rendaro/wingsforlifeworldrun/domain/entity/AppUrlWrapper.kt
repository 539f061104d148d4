/*
 * Holds optional app and web URLs; either may be absent or null in JSON.
 */
package com.rendaro.wingsforlifeworldrun.domain.entity

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AppUrlWrapper(
    val urlApp: String?,
    val urlWeb: String?,
)
