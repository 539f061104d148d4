/*
 * Reads and writes MessageRequest as a JSON object with one required string key, message. Reading
 * skips unknown keys and fails if message is null or absent.
 */
package com.rendaro.wingsforlifeworldrun.model.connect

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class MessageRequestJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<MessageRequest>() {
    /**
     * selectName returns 0 for message and -1 for every other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("message")

    private val messageAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "message")

    override fun toString(): String =
        buildString(capacity = 36) {
            append("GeneratedJsonAdapter(").append("MessageRequest").append(')')
        }

    /**
     * Example: {"message":"hi","x":1} gives MessageRequest("hi") with x skipped, while {} fails
     * with missingProperty and {"message":null} fails with unexpectedNull.
     */
    override fun fromJson(reader: JsonReader): MessageRequest {
        reader.beginObject()
        var message: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 ->
                    message =
                        messageAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "message",
                            "message",
                            reader,
                        )
            }
        }
        reader.endObject()
        return MessageRequest(
            message = message ?: throw Util.missingProperty("message", "message", reader),
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: MessageRequest?,
    ) {
        // Refuses a null value instead of writing JSON null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("message")
        messageAdapter.toJson(writer, value.message)
        writer.endObject()
    }
}
