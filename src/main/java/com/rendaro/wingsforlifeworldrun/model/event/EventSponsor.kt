package com.rendaro.wingsforlifeworldrun.model.event

import com.rendaro.wingsforlifeworldrun.model.common.ThemedPathWrapper
import com.squareup.moshi.JsonClass

/** Sponsor info of an event. */
@JsonClass(generateAdapter = true)
data class EventSponsor(
    val name: String?,
    val url: String?,
    val logo: ThemedPathWrapper
)
