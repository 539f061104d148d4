/*
 * Holds an app URL and a web URL, either possibly null.
 */
package com.rendaro.wingsforlifeworldrun.model.config

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AppUrlWrapper(
    val urlApp: String?,
    val urlWeb: String?
)
