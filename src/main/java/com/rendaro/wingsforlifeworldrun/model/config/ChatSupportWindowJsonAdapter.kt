/*
 * Reads and writes ChatSupportWindow as a JSON object holding two integer offsets,
 * startOffsetSeconds and endOffsetSeconds. Both fields share one Int adapter. fromJson accepts
 * them in any order, skips unknown keys, and throws if either value is null or absent, so the
 * window is built only once both are known. toJson writes both fields in a fixed order and rejects
 * a null value.
 */
package com.rendaro.wingsforlifeworldrun.model.config

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ChatSupportWindowJsonAdapter(moshi: Moshi) : JsonAdapter<ChatSupportWindow>() {

    /**
     * The index order here matches the when branches in fromJson: 0 is the start offset and 1 is
     * the end offset.
     */
    private val options: JsonReader.Options =
            JsonReader.Options.of("startOffsetSeconds", "endOffsetSeconds")
    private val intAdapter: JsonAdapter<Int> =
            moshi.adapter(Int::class.java, emptySet(), "startOffsetSeconds")

    override fun fromJson(reader: JsonReader): ChatSupportWindow {
        // These nullable locals record which fields were seen; a null after the loop means that
        // key never appeared.
        var startOffsetSeconds: Int? = null
        var endOffsetSeconds: Int? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A repeated key overwrites the earlier value, so startOffsetSeconds entries of 10
                // then 20 yield 20.
                0 -> startOffsetSeconds = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                                "startOffsetSeconds",
                                "startOffsetSeconds",
                                reader)

                1 -> endOffsetSeconds = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                                "endOffsetSeconds",
                                "endOffsetSeconds",
                                reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ChatSupportWindow(
                startOffsetSeconds ?: throw Util.missingProperty(
                        "startOffsetSeconds",
                        "startOffsetSeconds",
                        reader),
                endOffsetSeconds ?: throw Util.missingProperty(
                        "endOffsetSeconds",
                        "endOffsetSeconds",
                        reader))
    }

    override fun toJson(writer: JsonWriter, value: ChatSupportWindow?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("startOffsetSeconds")
        intAdapter.toJson(writer, value.startOffsetSeconds)

        writer.name("endOffsetSeconds")
        intAdapter.toJson(writer, value.endOffsetSeconds)

        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(ChatSupportWindow)"
    }
}
