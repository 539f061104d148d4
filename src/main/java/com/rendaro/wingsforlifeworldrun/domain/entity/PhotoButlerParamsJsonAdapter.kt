/*
 * Converts between PhotoButlerParams and a JSON object whose only recognised key is an optional
 * "lang" string, using a String adapter obtained once from the supplied Moshi. fromJson reads the
 * names once in any order and keeps the last "lang" value it sees. It skips every other key
 * together with its value. toJson always writes exactly the one "lang" key.
 */
package com.rendaro.wingsforlifeworldrun.domain.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class PhotoButlerParamsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PhotoButlerParams>() {
    /**
     * The position of each name in this list is the number selectName returns, so branch 0 in
     * fromJson means "lang"; adding a name requires adding a matching branch.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("lang")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "lang")

    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("PhotoButlerParams").append(')')
    }

    override fun fromJson(reader: JsonReader): PhotoButlerParams {
        var lang: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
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
            lang = lang
        )
    }

    override fun toJson(writer: JsonWriter, value: PhotoButlerParams?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("lang")
        stringAdapter.toJson(writer, value.lang)
        writer.endObject()
    }
}
