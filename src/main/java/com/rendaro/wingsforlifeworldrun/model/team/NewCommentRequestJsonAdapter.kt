/*
 * Converts NewCommentRequest values to and from a JSON object carrying one required key, message.
 * fromJson skips every other key, keeps the message in a local variable, and validates it after
 * endObject. toJson rejects a null request and writes the message key alone.
 */
package com.rendaro.wingsforlifeworldrun.model.team

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("unused", "removal", "DEPRECATION")
class NewCommentRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<NewCommentRequest>() {
    private val options: JsonReader.Options = JsonReader.Options.of("message")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
        emptySet(), "message")

    /**
     * The capacity of 39 covers the 21-character prefix, the 17-character name and the closing
     * parenthesis exactly.
     */
    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("NewCommentRequest").append(')') }

    override fun fromJson(reader: JsonReader): NewCommentRequest {
        var message: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // A JSON null message throws unexpectedNull. Any repeated message key overwrites
                // the earlier value.
                0 -> message = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("message",
                        "message", reader)
            }
        }
        reader.endObject()
        // An object without a message key throws missingProperty instead of building a request.
        return NewCommentRequest(
            message = message ?: throw Util.missingProperty("message", "message", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: NewCommentRequest?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("message")
        stringAdapter.toJson(writer, value.message)
        writer.endObject()
    }
}
