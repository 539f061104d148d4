/*
 * Converts LeaveMeetupRequest to and from a JSON object with one required key, userId, using
 * Moshi's String adapter.
 */
package com.rendaro.wingsforlifeworldrun.model.connect

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * [JsonAdapter] for [LeaveMeetupRequest].
 */
class LeaveMeetupRequestJsonAdapter(moshi: Moshi) : JsonAdapter<LeaveMeetupRequest>() {

    private val options: JsonReader.Options = JsonReader.Options.of("userId")

    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "userId")

    /**
     * Keys may come in any order. Only "userId" (index 0) is read, every other key is skipped, and
     * the last userId seen wins.
     */
    override fun fromJson(reader: JsonReader): LeaveMeetupRequest {
        var userId: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Rejects an explicit JSON null here, before the object ends.
                0 -> userId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userId", "userId", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // An object with no userId, such as {}, fails here with missingProperty.
        return LeaveMeetupRequest(
            userId = userId ?: throw Util.missingProperty("userId", "userId", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: LeaveMeetupRequest?) {
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

        writer.beginObject()
        writer.name("userId"); stringAdapter.toJson(writer, value.userId)
        writer.endObject()
    }

    /**
     * 40 is 21, plus 18 characters of "LeaveMeetupRequest", plus 1 for ")".
     */
    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("LeaveMeetupRequest").append(')')
    }
}
