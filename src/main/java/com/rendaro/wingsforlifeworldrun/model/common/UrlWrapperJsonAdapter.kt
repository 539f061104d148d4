/*
 * Reads and writes UrlWrapper as a JSON object whose only recognized key is url. fromJson reads
 * whatever keys are present, keeps the url value, skips all others, and builds the wrapper after
 * endObject. An absent or null url gives a null field. toJson throws on a null wrapper and
 * otherwise writes the single url key.
 */
package com.rendaro.wingsforlifeworldrun.model.common

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class UrlWrapperJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<UrlWrapper>() {

    private val options: JsonReader.Options = JsonReader.Options.of(
        "url",
    )

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(), "url"
    )

    override fun fromJson(reader: JsonReader): UrlWrapper {
        reader.beginObject()

        var url: String? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    url = stringAdapter.fromJson(reader)
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return UrlWrapper(
            url = url,
        )
    }

    override fun toJson(writer: JsonWriter, value_: UrlWrapper?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("url")
        stringAdapter.toJson(writer, value_.url)
        writer.endObject()
    }

    /**
     * Capacity 32 matches the result's length: 21 for the prefix, 10 for UrlWrapper and one for
     * the parenthesis.
     */
    override fun toString(): String =
        buildString(capacity = 32) {
            append("GeneratedJsonAdapter(")
            append("UrlWrapper")
            append(')')
        }
}
