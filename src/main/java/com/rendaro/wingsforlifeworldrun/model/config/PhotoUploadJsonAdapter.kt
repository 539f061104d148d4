/*
 * Maps PhotoUpload to and from a JSON object with the one key baseUrl. A string adapter is
 * resolved from Moshi when the class is built and is reused for every call. During reading, every
 * other name is skipped along with its value, and a missing baseUrl stays null. Writing always
 * emits the key.
 */
package com.rendaro.wingsforlifeworldrun.model.config

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class PhotoUploadJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<PhotoUpload>() {
    private val options: JsonReader.Options = JsonReader.Options.of("baseUrl")

    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "baseUrl")

    override fun fromJson(reader: JsonReader): PhotoUpload {
        reader.beginObject()
        var baseUrl: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> baseUrl = stringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Without skipValue, the value of the unknown key would be read next as if it
                    // were a name.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return PhotoUpload(
            baseUrl = baseUrl,
        )
    }

    override fun toJson(writer: JsonWriter, value: PhotoUpload?) {
        // A null PhotoUpload throws at once, and nothing is written to the writer.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("baseUrl")
        stringAdapter.toJson(writer, value.baseUrl)
        writer.endObject()
    }

    /**
     * 33 = 21 for "GeneratedJsonAdapter(" + 11 for "PhotoUpload" + 1 for ")".
     */
    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(").append("PhotoUpload").append(')')
    }
}
