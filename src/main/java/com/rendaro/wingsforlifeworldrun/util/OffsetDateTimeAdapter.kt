/*
 * Maps OffsetDateTime to its ISO-8601 toString form for Moshi and parses that form back, keeping
 * the offset.
 */
package com.rendaro.wingsforlifeworldrun.util

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import java.time.OffsetDateTime

class OffsetDateTimeAdapter {

    @ToJson
    fun toJson(value: OffsetDateTime): String = value.toString()

    @FromJson
    fun fromJson(value: String): OffsetDateTime = OffsetDateTime.parse(value)
}
