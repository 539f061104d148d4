/*
 * Turns a PhotoButler into a JSON object and back, with one delegate adapter per property type
 * taken from the Moshi instance given to the constructor. Reading makes one pass over the object's
 * names and stores each match in a local. A key that is absent leaves its property null, and a key
 * that repeats keeps its last value. Writing always emits baseUrl and then params, even when they
 * are null.
 */
package com.rendaro.wingsforlifeworldrun.model.config

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class PhotoButlerJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<PhotoButler>() {
    private val options: JsonReader.Options = JsonReader.Options.of("baseUrl", "params")

    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "baseUrl")

    private val paramsAdapter: JsonAdapter<PhotoButlerParams?> =
        moshi.adapter(PhotoButlerParams::class.java, emptySet(), "params")

    override fun fromJson(reader: JsonReader): PhotoButler {
        reader.beginObject()
        var baseUrl: String? = null
        var params: PhotoButlerParams? = null
        while (reader.hasNext()) {
            // selectName returns the position of the name in options, so 0 and 1 mean baseUrl and
            // params only while Options.of keeps that order.
            when (reader.selectName(options)) {
                0 -> baseUrl = stringAdapter.fromJson(reader)
                1 -> params = paramsAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue must follow skipName so that the reader moves past the whole
                    // unknown entry before the next name is read.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return PhotoButler(
            baseUrl = baseUrl,
            params = params,
        )
    }

    override fun toJson(writer: JsonWriter, value: PhotoButler?) {
        // A null PhotoButler is rejected here, so callers that may pass null need the nullSafe
        // wrapper.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("baseUrl")
        stringAdapter.toJson(writer, value.baseUrl)
        writer.name("params")
        paramsAdapter.toJson(writer, value.params)
        writer.endObject()
    }

    /**
     * 33 is the exact length of the result: 21 for "GeneratedJsonAdapter(", 11 for "PhotoButler"
     * and 1 for ")".
     */
    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(").append("PhotoButler").append(')')
    }
}
