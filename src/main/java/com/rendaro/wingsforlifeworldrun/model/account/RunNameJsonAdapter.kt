/*
 * Moshi adapter that converts between JSON objects with a required title key and RunName. It reads
 * title through a String adapter, skips every other key and writes only title back.
 */
package com.rendaro.wingsforlifeworldrun.model.account

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class RunNameJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RunName>() {
    private val options: JsonReader.Options = JsonReader.Options.of("title")
    private val titleAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "title")

    override fun fromJson(reader: JsonReader): RunName {
        var title: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // A JSON null for title throws immediately rather than leaving title null.
                0 -> title = titleAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("title", "title", reader)
            }
        }
        reader.endObject()
        // An object without title, such as {}, reaches here with title null and throws
        // missingProperty.
        return RunName(title ?: throw Util.missingProperty("title", "title", reader))
    }

    /**
     * A null value_ throws; wrapping the adapter with nullSafe lets it write JSON null instead.
     */
    override fun toJson(writer: JsonWriter, value_: RunName?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        titleAdapter.toJson(writer, value_.title)
        writer.endObject()
    }

    /**
     * Capacity 29 equals the length of the appended text.
     */
    override fun toString(): String = StringBuilder(29)
        .apply {
            append("GeneratedJsonAdapter(RunName)")
        }.toString()
}
