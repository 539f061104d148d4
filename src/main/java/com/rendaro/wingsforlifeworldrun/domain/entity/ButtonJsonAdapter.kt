/*
 * Reads and writes Button JSON with one nullable String adapter for both keys. Unknown keys are
 * skipped, and there is no required-field or null check, so an empty object yields Button(null,
 * null). toJson always names both keys, leaving null handling to the writer.
 */
package com.rendaro.wingsforlifeworldrun.domain.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.util.Objects

class ButtonJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Button>() {
    private val options: JsonReader.Options = JsonReader.Options.of("text", "url")

    /**
     * Shared by "text" and "url"; the "text" label only names the lookup.
     */
    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "text",
        )

    override fun toString(): String = "GeneratedJsonAdapter(Button)"

    override fun fromJson(reader: JsonReader): Button {
        var text: String? = null
        var url: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this@ButtonJsonAdapter.options)) {
                -1 -> {
                    // Unknown name, skip it
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> text = this@ButtonJsonAdapter.stringAdapter.fromJson(reader)
                1 -> url = this@ButtonJsonAdapter.stringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return Button(
            text = text,
            url = url
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: Button?,
    ) {
        @Suppress("NAME_SHADOWING")
        val value = value ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

        writer.beginObject()
        writer.name("text")
        stringAdapter.toJson(writer, value.text)
        writer.name("url")
        stringAdapter.toJson(writer, value.url)
        writer.endObject()
    }
}
