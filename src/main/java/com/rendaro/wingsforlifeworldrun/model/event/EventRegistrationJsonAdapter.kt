/*
 * Maps EventRegistration to and from a JSON object with canRegister and url, and skips any other
 * key while reading. canRegister is gathered into a nullable local so that a missing key can be
 * told apart from false. That check runs after endObject, when the registration is built.
 */
package com.rendaro.wingsforlifeworldrun.model.event

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/** Moshi adapter for [EventRegistration]; `canRegister` is required. */
class EventRegistrationJsonAdapter(
    moshi: Moshi
) : JsonAdapter<EventRegistration>() {
    /**
     * Positions 0 and 1 decide which branch in fromJson receives each key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("canRegister", "url")
    private val boolAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "canRegister")
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "url")

    override fun fromJson(reader: JsonReader): EventRegistration {
        var canRegister: Boolean? = null
        var url: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // {"canRegister":null} throws here. url may be null or absent and then stays null.
                0 -> canRegister = boolAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("canRegister", "canRegister", reader)
                1 -> url = stringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown keys such as {"extra":{…}} are dropped with their whole value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return EventRegistration(
            canRegister ?: throw Util.missingProperty("canRegister", "canRegister", reader),
            url
        )
    }

    override fun toJson(writer: JsonWriter, value: EventRegistration?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // url is passed to its adapter even when it is null, so the writer receives both keys
        // every time.
        writer.name("canRegister"); boolAdapter.toJson(writer, value.canRegister)
        writer.name("url"); stringAdapter.toJson(writer, value.url)
        writer.endObject()
    }

    /**
     * 39 matches the text length exactly: 21 + 17 + 1 characters.
     */
    override fun toString(): String = buildString(39) { append("GeneratedJsonAdapter(EventRegistration)") }
}
