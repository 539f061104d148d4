/*
 * Converts java.time.Instant to and from JSON strings for Moshi, reading ISO-8601 instants and
 * writing UTC text with microsecond precision.
 */
package com.rendaro.wingsforlifeworldrun.domain.datasource.api.adapter

import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.ToJson
import java.time.Instant
import java.time.OffsetDateTime
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter

internal class InstantAdapter : JsonAdapter<Instant>() {

    @FromJson
    override fun fromJson(reader: JsonReader): Instant {
        // nextString throws on a JSON null, so a null instant in the input fails instead of
        // producing null.
        val dateString = reader.nextString()
        return Instant.parse(dateString)
    }

    @ToJson
    override fun toJson(writer: JsonWriter, value: Instant?) {
        val time: OffsetDateTime? = value?.atOffset(ZoneOffset.UTC)
        // For example, 2021-05-09T11:00:00.5Z is written as "2021-05-09T11:00:00.500000Z". Digits
        // past microseconds are cut off, and a null value is written as JSON null.
        time?.format(DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSSSS'Z'"))
            ?.let(writer::value) ?: writer.nullValue()
    }
}
