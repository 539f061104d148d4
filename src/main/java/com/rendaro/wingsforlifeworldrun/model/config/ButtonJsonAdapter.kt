/*
 * Converts Button to and from a JSON object with the keys text and url, and uses one nullable
 * String adapter for both. fromJson accepts absent or null values, which leave the fields null,
 * and skips unknown keys. toJson writes both keys in the same order.
 */
package com.rendaro.wingsforlifeworldrun.model.config

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class ButtonJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Button>() {

    private val options: JsonReader.Options = JsonReader.Options.of("text", "url")
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "text",
    )

    override fun fromJson(reader: JsonReader): Button? {
        var text: String? = null
        var url: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName gives 0 for text, 1 for url and -1 for any other name, following the
            // order in options.
            when (reader.selectName(options)) {
                0 -> text = stringAdapter.fromJson(reader)
                1 -> url = stringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Input {} yields Button(null, null), because nothing here throws for a missing key.
        return Button(
            text = text,
            url = url,
        )
    }

    override fun toJson(writer: JsonWriter, value_: Button?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("text")
        stringAdapter.toJson(writer, value_.text)
        writer.name("url")
        stringAdapter.toJson(writer, value_.url)
        writer.endObject()
    }

    /**
     * Capacity 28 is 21 + 6 + 1, the exact length of the result.
     */
    override fun toString(): String = buildString(capacity = 28) {
        append("GeneratedJsonAdapter(").append("Button").append(')')
    }
}
