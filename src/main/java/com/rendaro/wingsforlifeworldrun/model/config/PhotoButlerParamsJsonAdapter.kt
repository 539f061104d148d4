/*
 * Reads and writes PhotoButlerParams as a JSON object holding the single key lang, and delegates
 * the string itself to a Moshi adapter fetched once at construction. Names that the option table
 * does not match are skipped whole. A missing lang therefore gives null, and if lang repeats, the
 * last value wins.
 */
package com.rendaro.wingsforlifeworldrun.model.config

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class PhotoButlerParamsJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<PhotoButlerParams>() {
    private val options: JsonReader.Options = JsonReader.Options.of("lang")

    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "lang")

    override fun fromJson(reader: JsonReader): PhotoButlerParams {
        reader.beginObject()
        var lang: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Index 0 is the only position in the one-entry options table.
                0 -> lang = stringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return PhotoButlerParams(
            lang = lang,
        )
    }

    override fun toJson(writer: JsonWriter, value: PhotoButlerParams?) {
        // Only a non-null object can be written, because a null value throws before any output.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("lang")
        stringAdapter.toJson(writer, value.lang)
        writer.endObject()
    }

    /**
     * The capacity is 21 + 17 + 1 = 39, the full length of the string built here.
     */
    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("PhotoButlerParams").append(')')
    }
}
