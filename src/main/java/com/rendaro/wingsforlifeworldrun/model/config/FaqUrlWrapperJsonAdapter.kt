/*
 * Maps a JSON object's url and adidas keys to FaqUrlWrapper and back, using Moshi. fromJson leaves
 * any missing key as null and skips unknown keys, so an absent field never makes it fail. toJson
 * always writes both names.
 */
package com.rendaro.wingsforlifeworldrun.model.config

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class FaqUrlWrapperJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<FaqUrlWrapper>() {
    /**
     * Positions 0 and 1 here are the cases matched in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("url", "adidas")

    /**
     * One adapter serves both fields, since both are nullable strings.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter<String?>(String::class.java, emptySet(), "url")

    override fun toString(): String = "GeneratedJsonAdapter(FaqUrlWrapper)"

    override fun fromJson(reader: JsonReader): FaqUrlWrapper {
        var url: String? = null
        var adidas: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> url = nullableStringAdapter.fromJson(reader)
                1 -> adidas = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping the value as well as the name keeps the reader positioned on the
                    // next key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return FaqUrlWrapper(
            url = url,
            adidas = adidas,
        )
    }

    override fun toJson(writer: JsonWriter, value_: FaqUrlWrapper?) {
        // A null object is rejected here; writing JSON null for the whole value needs nullSafe()
        // wrapping.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("url")
        nullableStringAdapter.toJson(writer, value_.url)
        writer.name("adidas")
        nullableStringAdapter.toJson(writer, value_.adidas)
        writer.endObject()
    }
}
