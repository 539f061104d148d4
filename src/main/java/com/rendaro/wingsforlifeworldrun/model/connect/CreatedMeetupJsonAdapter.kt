/*
 * Maps CreatedMeetup to and from a two-key JSON object through Moshi, and both keys are required.
 * A null value fails while its key is read, and an absent key fails after endObject.
 */
package com.rendaro.wingsforlifeworldrun.model.connect

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * [JsonAdapter] for [CreatedMeetup].
 */
class CreatedMeetupJsonAdapter(moshi: Moshi) : JsonAdapter<CreatedMeetup>() {

    private val options: JsonReader.Options = JsonReader.Options.of("id", "shareUrl")

    /**
     * A single String adapter reads and writes both id and shareUrl.
     */
    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "id")

    /**
     * For {"id":"a","shareUrl":"b","x":1}, "x" is skipped and the result is CreatedMeetup("a",
     * "b"). Leaving out shareUrl instead ends in a missingProperty error.
     */
    override fun fromJson(reader: JsonReader): CreatedMeetup {
        var id: String? = null
        var shareUrl: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> shareUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("shareUrl", "shareUrl", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        return CreatedMeetup(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            shareUrl = shareUrl ?: throw Util.missingProperty("shareUrl", "shareUrl", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: CreatedMeetup?) {
        // Null values are rejected rather than written as JSON null.
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

        writer.beginObject()
        writer.name("id"); stringAdapter.toJson(writer, value.id)
        writer.name("shareUrl"); stringAdapter.toJson(writer, value.shareUrl)
        writer.endObject()
    }

    /**
     * 35 is the exact length: 21, plus 13 for "CreatedMeetup", plus 1.
     */
    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("CreatedMeetup").append(')')
    }
}
