/*
 * Converts AppUrlWrapper to and from a JSON object with the keys urlApp and urlWeb, and reads and
 * writes both through one shared nullable String adapter. Neither key is required, so fromJson
 * never throws for a missing or null value. toJson writes both names every time.
 */
package com.rendaro.wingsforlifeworldrun.model.config

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class AppUrlWrapperJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<AppUrlWrapper>() {

    private val options: JsonReader.Options = JsonReader.Options.of("urlApp", "urlWeb")
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "urlApp",
    )

    override fun fromJson(reader: JsonReader): AppUrlWrapper? {
        var urlApp: String? = null
        var urlWeb: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An absent key leaves its local null, and a repeated key keeps the last value
                // read.
                0 -> urlApp = stringAdapter.fromJson(reader)
                1 -> urlWeb = stringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Both the name and the value must be consumed; otherwise the next hasNext or
                    // selectName call would land on this unread value.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return AppUrlWrapper(
            urlApp = urlApp,
            urlWeb = urlWeb,
        )
    }

    override fun toJson(writer: JsonWriter, value_: AppUrlWrapper?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("urlApp")
        stringAdapter.toJson(writer, value_.urlApp)
        writer.name("urlWeb")
        stringAdapter.toJson(writer, value_.urlWeb)
        writer.endObject()
    }

    /**
     * Capacity 35 is 21 + 13 + 1, the exact length of the result.
     */
    override fun toString(): String = buildString(capacity = 35) {
        append("GeneratedJsonAdapter(")
            .append("AppUrlWrapper")
            .append(')')
    }
}
