/*
 * Reads and writes PathWrapper as a JSON object with a single optional path string. fromJson scans
 * every key, keeps the value under path and skips the others. A missing key, an explicit null and
 * an empty object all yield a PathWrapper whose path is null. toJson requires a non-null wrapper
 * and always writes the path key.
 */
package com.rendaro.wingsforlifeworldrun.model.common

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class PathWrapperJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<PathWrapper>() {

    private val options: JsonReader.Options = JsonReader.Options.of(
        "path",
    )

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(), "path"
    )

    override fun fromJson(reader: JsonReader): PathWrapper {
        reader.beginObject()

        var path: String? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // There is no null check here, unlike the Int fields in Pagination, because
                    // path is nullable; a repeated key keeps the last value.
                    path = stringAdapter.fromJson(reader)
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return PathWrapper(
            path = path,
        )
    }

    override fun toJson(writer: JsonWriter, value_: PathWrapper?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("path")
        stringAdapter.toJson(writer, value_.path)
        writer.endObject()
    }

    override fun toString(): String =
        buildString(capacity = 33) {
            append("GeneratedJsonAdapter(")
            append("PathWrapper")
            append(')')
        }
}
