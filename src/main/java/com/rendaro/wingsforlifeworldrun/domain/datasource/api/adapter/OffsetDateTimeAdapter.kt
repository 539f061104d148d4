/*
 * Moshi adapter that reads OffsetDateTime from ISO-8601 offset text and writes it back with
 * toString(), keeping the original offset.
 */
package com.rendaro.wingsforlifeworldrun.domain.datasource.api.adapter

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import java.time.OffsetDateTime

internal class OffsetDateTimeAdapter {

    @FromJson
    fun fromJson(value: String): OffsetDateTime {
        return OffsetDateTime.parse(value)
    }

    @ToJson
    fun toJson(value: OffsetDateTime): String {
        // toString() drops zero seconds, so eleven o'clock at +02:00 is written as
        // 2021-05-09T11:00+02:00.
        return value.toString()
    }
}
