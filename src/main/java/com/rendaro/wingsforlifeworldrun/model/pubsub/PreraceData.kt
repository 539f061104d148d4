/*
 * Holds a position with two Long times and extra data. @JsonClass(generateAdapter = true) makes
 * Moshi use PreraceDataJsonAdapter instead of reflection, with JSON keys equal to the property
 * names.
 */
package com.rendaro.wingsforlifeworldrun.model.pubsub

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PreraceData(

    @param:Json(name = "globalStartTime")
    val globalStartTime: Long,

    @param:Json(name = "time")
    val time: Long,

    @param:Json(name = "position")
    val position: List<Double>,

    @param:Json(name = "extra")
    val extra: ExtraData
)
