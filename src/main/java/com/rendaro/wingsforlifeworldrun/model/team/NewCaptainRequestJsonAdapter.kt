/*
 * Converts NewCaptainRequest values to and from a JSON object whose only required key is userId.
 * fromJson skips unknown keys, stores userId, and checks it after endObject. A null value or an
 * absent key each raise a Moshi data error. toJson writes the single key and throws on a null
 * request.
 */
package com.rendaro.wingsforlifeworldrun.model.team

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("unused", "removal", "DEPRECATION")
class NewCaptainRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<NewCaptainRequest>() {
    private val options: JsonReader.Options = JsonReader.Options.of("userId")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
        emptySet(), "userId")

    /**
     * The capacity of 39 is exact: a 21-character prefix, the 17-character name and the closing
     * parenthesis.
     */
    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("NewCaptainRequest").append(')') }

    override fun fromJson(reader: JsonReader): NewCaptainRequest {
        var userId: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // A JSON null userId throws unexpectedNull immediately. When the key repeats, the
                // later value replaces the earlier one.
                0 -> userId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userId",
                        "userId", reader)
            }
        }
        reader.endObject()
        // If no userId key was read, missingProperty throws, so an empty object never yields a
        // request.
        return NewCaptainRequest(
            userId = userId ?: throw Util.missingProperty("userId", "userId", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: NewCaptainRequest?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("userId")
        stringAdapter.toJson(writer, value.userId)
        writer.endObject()
    }
}
