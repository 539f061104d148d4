/*
 * Maps LocalDateTime to and from Moshi strings with exactly three fraction digits and a literal Z.
 * That Z is plain text, so no time-zone conversion happens in either direction.
 */
package com.rendaro.wingsforlifeworldrun.util

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

class LocalDateTimeAdapter {

    @ToJson
    fun toJson(value: LocalDateTime): String = FORMATTER.format(value)

    @FromJson
    fun fromJson(value: String): LocalDateTime = LocalDateTime.parse(value, FORMATTER)

    companion object {
        private val FORMATTER = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
    }
}
