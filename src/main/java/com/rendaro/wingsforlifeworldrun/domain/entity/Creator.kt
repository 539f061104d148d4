/*
 * Holds a creator's id, names and avatar; @JsonClass marks it for a Moshi-built JSON adapter.
 */
package com.rendaro.wingsforlifeworldrun.domain.entity

import com.rendaro.wingsforlifeworldrun.data.network.PathWrapper
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Creator(
    val id: String,
    val firstname: String,
    val lastname: String,
    val avatar: PathWrapper
)
