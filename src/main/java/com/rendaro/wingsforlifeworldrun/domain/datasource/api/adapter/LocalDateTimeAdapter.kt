/*
 * Moshi adapter that maps LocalDateTime to and from a fixed millisecond text form ending in a
 * literal Z.
 */
package com.rendaro.wingsforlifeworldrun.domain.datasource.api.adapter

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

internal class LocalDateTimeAdapter {

    @FromJson
    fun fromJson(value: String): LocalDateTime {
        return LocalDateTime.parse(value, formatter)
    }

    @ToJson
    fun toJson(value: LocalDateTime): String {
        return formatter.format(value)
    }

    companion object {
        /**
         * The Z is quoted, so it is matched and written as plain text and no time-zone shift
         * happens. Parsing needs exactly three fraction digits: 2021-05-09T11:00:00.123Z reads as
         * 11:00:00.123.
         */
        private val formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
    }
}
