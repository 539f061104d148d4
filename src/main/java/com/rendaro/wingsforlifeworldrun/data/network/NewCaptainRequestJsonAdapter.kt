/*
 * Converts between NewCaptainRequest and a JSON object whose only required field is the userId
 * string. fromJson ignores other keys, throws on a JSON null for userId, and throws after the
 * object closes if userId was absent. toJson writes {"userId":...}. Like the other adapters, it
 * relies on selectName's index matching the order in options.
 */
package com.rendaro.wingsforlifeworldrun.data.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class NewCaptainRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<NewCaptainRequest>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("userId")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter<String>(String::class.java, emptySet(), "userId")

    override fun fromJson(reader: JsonReader): NewCaptainRequest {
        var userId: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Index 0 is the only known name. Any other key goes to the -1 branch below, so
                // {"id":"x"} reads fully and then fails as missing userId.
                0 -> userId = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("userId", "userId", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return NewCaptainRequest(
            userId = userId ?: throw Util.missingProperty("userId", "userId", reader)
        )
    }

    /**
     * A null value throws a NullPointerException. A nullSafe wrapper is needed before null can be
     * written as JSON null.
     */
    override fun toJson(writer: JsonWriter, value: NewCaptainRequest?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("userId")
        stringAdapter.toJson(writer, value.userId)
        writer.endObject()
    }

    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("NewCaptainRequest").append(')')
    }
}
