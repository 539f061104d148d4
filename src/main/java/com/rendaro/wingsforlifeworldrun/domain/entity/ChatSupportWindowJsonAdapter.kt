/*
 * Converts ChatSupportWindow to and from a JSON object holding two integer offsets, both required
 * and non-null. fromJson throws on an explicit null when it is read and on a missing key when the
 * object ends. toJson writes both keys from the same primitive-int adapter.
 */
package com.rendaro.wingsforlifeworldrun.domain.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.util.Objects

class ChatSupportWindowJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ChatSupportWindow>() {
    private val options: JsonReader.Options = JsonReader.Options.of("startOffsetSeconds", "endOffsetSeconds")

    /**
     * One primitive-int adapter serves both offsets; the "startOffsetSeconds" name only labels the
     * lookup.
     */
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(
            Int::class.javaPrimitiveType,
            emptySet(),
            "startOffsetSeconds",
        )

    override fun toString(): String = "GeneratedJsonAdapter(ChatSupportWindow)"

    override fun fromJson(reader: JsonReader): ChatSupportWindow {
        var startOffsetSeconds: Int? = null
        var endOffsetSeconds: Int? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this@ChatSupportWindowJsonAdapter.options)) {
                -1 -> {
                    // Unknown name, skip it
                    reader.skipName()
                    reader.skipValue()
                }
                // Null values throw here, so after the loop a null variable can only mean the key
                // was absent.
                0 ->
                    startOffsetSeconds =
                        this@ChatSupportWindowJsonAdapter.intAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "startOffsetSeconds",
                                "startOffsetSeconds",
                                reader,
                            )
                1 ->
                    endOffsetSeconds =
                        this@ChatSupportWindowJsonAdapter.intAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "endOffsetSeconds",
                                "endOffsetSeconds",
                                reader,
                            )
            }
        }
        reader.endObject()
        // Example: {"startOffsetSeconds": 0} fails here with a missing-property error for
        // "endOffsetSeconds".
        return ChatSupportWindow(
            startOffsetSeconds = startOffsetSeconds ?: throw Util.missingProperty("startOffsetSeconds", "startOffsetSeconds", reader),
            endOffsetSeconds = endOffsetSeconds ?: throw Util.missingProperty("endOffsetSeconds", "endOffsetSeconds", reader),
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: ChatSupportWindow?,
    ) {
        // Refuses a null value; nullSafe() is the way to write JSON null.
        @Suppress("NAME_SHADOWING")
        val value = value ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

        writer.beginObject()
        writer.name("startOffsetSeconds")
        intAdapter.toJson(writer, value.startOffsetSeconds)
        writer.name("endOffsetSeconds")
        intAdapter.toJson(writer, value.endOffsetSeconds)
        writer.endObject()
    }
}
