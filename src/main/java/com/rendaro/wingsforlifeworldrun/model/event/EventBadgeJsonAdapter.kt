/*
 * Converts EventBadge to and from a JSON object, using one shared String adapter for both keys.
 * Reading loops over the keys, mapping type to index 0 and text to index 1 by their order in
 * options, and skips any other key. A null value for either key throws as soon as it is read, and
 * a key that never appears throws after endObject. Writing throws for a null badge and otherwise
 * emits type before text.
 */
package com.rendaro.wingsforlifeworldrun.model.event

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class EventBadgeJsonAdapter(moshi: Moshi) : JsonAdapter<EventBadge>() {
    private val options: JsonReader.Options = JsonReader.Options.of("type", "text")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "type")

    override fun toString(): String {
        return buildString(32) {
            append("GeneratedJsonAdapter").append('(').append("EventBadge").append(')')
        }
    }

    override fun fromJson(reader: JsonReader): EventBadge {
        var type: String? = null
        var text: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> type = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("type", "type", reader)

                1 -> text = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("text", "text", reader)
            }
        }
        reader.endObject()

        // These checks run only after endObject, so {"text":"x"} parses fully and then fails with
        // missingProperty for type.
        return EventBadge(
            type = type ?: throw Util.missingProperty("type", "type", reader),
            text = text ?: throw Util.missingProperty("text", "text", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value: EventBadge?) {
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

        writer.beginObject()

        writer.name("type")
        stringAdapter.toJson(writer, value.type)
        writer.name("text")
        stringAdapter.toJson(writer, value.text)
        writer.endObject()
    }
}
