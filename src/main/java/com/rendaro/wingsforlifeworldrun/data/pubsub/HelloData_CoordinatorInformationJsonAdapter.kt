/*
 * Reads and writes the empty CoordinatorInformation type. options holds no names, so selectName
 * never matches and every key of the incoming object is skipped before a fresh instance is
 * returned. Input that is not an object fails at beginObject. toJson writes an empty object.
 */
package com.rendaro.wingsforlifeworldrun.data.pubsub

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class HelloData_CoordinatorInformationJsonAdapter(
    moshi: Moshi
) : JsonAdapter<HelloData.CoordinatorInformation>() {
    private val options: JsonReader.Options = JsonReader.Options.of()

    override fun fromJson(reader: JsonReader): HelloData.CoordinatorInformation {
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Both calls are needed because selectName returned -1 without consuming the
                    // name.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return HelloData.CoordinatorInformation(
        )
    }

    override fun toJson(writer: JsonWriter, value: HelloData.CoordinatorInformation?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(HelloData.CoordinatorInformation)"
    }
}
