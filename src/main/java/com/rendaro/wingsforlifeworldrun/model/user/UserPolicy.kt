/*
 * Describes one policy by name, type and url; each field has a default.
 */
package com.rendaro.wingsforlifeworldrun.model.user

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UserPolicy(
        val name: String = "",
        val type: String = "",
        val url: String = ""
)
