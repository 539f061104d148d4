/*
 * Every @Json name equals its property name, so the JSON keys match the Kotlin names; all seven
 * properties are non-null.
 */
package com.rendaro.wingsforlifeworldrun.domain.entity

import com.squareup.moshi.Json

data class RunEvent(
    @Json(name = "timestamp")
    val timestamp: Long,

    @Json(name = "id")
    val id: Long,

    @Json(name = "distanceInMeters")
    val distanceInMeters: Long,

    @Json(name = "demoRun")
    val demoRun: Boolean,

    @Json(name = "type")
    val type: String,

    @Json(name = "payload")
    val payload: String,

    @Json(name = "published")
    val published: Boolean
)
