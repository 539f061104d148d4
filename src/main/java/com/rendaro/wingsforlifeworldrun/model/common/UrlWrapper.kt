/*
 * Holds one optional URL string, read and written as the url key.
 */
package com.rendaro.wingsforlifeworldrun.model.common

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UrlWrapper (
    val url : String?,
)
