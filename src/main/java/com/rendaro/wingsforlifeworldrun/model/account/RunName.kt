package com.rendaro.wingsforlifeworldrun.model.account

import com.squareup.moshi.JsonClass

/** Body of the run rename call. */
@JsonClass(generateAdapter = true)
data class RunName(
    val title: String
)
