/*
 * Term record read from JSON; only id lacks a default, and accepted is the one mutable field.
 */
package com.rendaro.wingsforlifeworldrun.domain.entity

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UserTerm(
    val id: String,
    val renderType: String? = null,
    val label: String? = null,
    val required: Boolean = false,
    val text: String? = "",
    var accepted: Boolean = false,
    val policies: List<UserPolicy> = listOf(),
)
