/*
 * Policy record of name, type and url, each defaulting to an empty string.
 */
package com.rendaro.wingsforlifeworldrun.domain.entity

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UserPolicy(
    val name: String = "",
    val type: String = "",
    val url: String = "",
)
