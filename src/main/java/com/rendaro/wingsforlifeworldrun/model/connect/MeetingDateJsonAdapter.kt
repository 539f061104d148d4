/*
 * Converts MeetingDate to and from {"date": …} through Moshi. The date is required, and its text
 * passes through with no parsing or format checks.
 */
package com.rendaro.wingsforlifeworldrun.model.connect

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * [JsonAdapter] for [MeetingDate].
 */
class MeetingDateJsonAdapter(moshi: Moshi) : JsonAdapter<MeetingDate>() {

    private val options: JsonReader.Options = JsonReader.Options.of("date")

    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "date")

    /**
     * Other keys are skipped. A null date fails at once with unexpectedNull, and an absent one
     * fails with missingProperty after endObject, so every result has a date.
     */
    override fun fromJson(reader: JsonReader): MeetingDate {
        var date: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> date = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("date", "date", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        return MeetingDate(
            date = date ?: throw Util.missingProperty("date", "date", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: MeetingDate?) {
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

        writer.beginObject()
        // Writes the date text exactly as stored, with no formatting.
        writer.name("date"); stringAdapter.toJson(writer, value.date)
        writer.endObject()
    }

    /**
     * 33 is 21, plus 11 for "MeetingDate", plus 1 for ")".
     */
    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(").append("MeetingDate").append(')')
    }
}
