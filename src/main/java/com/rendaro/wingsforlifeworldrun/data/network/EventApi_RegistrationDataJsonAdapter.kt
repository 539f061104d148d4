/*
 * Converts between JSON objects and EventApi.RegistrationData, which holds a canRegister flag and
 * the endDate and url strings, all required. endDate stays a plain string and is never parsed into
 * a date. fromJson matches each key to its slot, rejects explicit nulls and skips unknown keys. It
 * builds the value after endObject, and a missing field throws there. toJson writes the three
 * fields in declaration order.
 */
package com.rendaro.wingsforlifeworldrun.data.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class EventApi_RegistrationDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<EventApi.RegistrationData>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("canRegister", "endDate", "url")

    /**
     * Resolved for Kotlin's Boolean class, so a JSON value that is not true or false makes reading
     * fail.
     */
    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter<Boolean>(Boolean::class.java, emptySet(), "canRegister")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter<String>(String::class.java, emptySet(), "endDate")

    override fun fromJson(reader: JsonReader): EventApi.RegistrationData {
        var canRegister: Boolean? = null
        var endDate: String? = null
        var url: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Index 0 is canRegister, 1 is endDate and 2 is url, which matches options.
            // {"canRegister":true,"endDate":"x","url":null} throws on url before any later keys
            // are read.
            when (reader.selectName(options)) {
                0 -> canRegister = booleanAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("canRegister", "canRegister", reader)
                1 -> endDate = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("endDate", "endDate", reader)
                2 -> url = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("url", "url", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key that never appeared leaves its local null, so this throws a JsonDataException
        // naming the first missing property in argument order.
        return EventApi.RegistrationData(
            canRegister = canRegister ?: throw Util.missingProperty("canRegister", "canRegister", reader),
            endDate = endDate ?: throw Util.missingProperty("endDate", "endDate", reader),
            url = url ?: throw Util.missingProperty("url", "url", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: EventApi.RegistrationData?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Writes canRegister as a JSON boolean and the two strings as JSON strings, always in this
        // order.
        writer.beginObject()
        writer.name("canRegister")
        booleanAdapter.toJson(writer, value.canRegister)
        writer.name("endDate")
        stringAdapter.toJson(writer, value.endDate)
        writer.name("url")
        stringAdapter.toJson(writer, value.url)
        writer.endObject()
    }

    override fun toString(): String = buildString(43) {
        append("GeneratedJsonAdapter(").append("EventApi.RegistrationData")
            .append(')')
    }
}
