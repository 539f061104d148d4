/*
 * Converts ReconnectData to and from JSON using only the service key.
 */
package com.rendaro.wingsforlifeworldrun.data.pubsub

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import zg.m_2

class ReconnectDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ReconnectData>() {
    val options: JsonReader.Options = JsonReader.Options.of("service")
    /**
     * Typed as a nullable String, so service may be null or absent; there is no required field,
     * mask or reflective constructor.
     */
    val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "service")
    override fun toString(): String = "GeneratedJsonAdapter(ReconnectData)"

    override fun fromJson(reader: JsonReader): ReconnectData {
        reader.beginObject()
        // Stays null when the key is missing.
        var service: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped with their values.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> service = stringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return ReconnectData(
            service = service
        )
    }

    override fun toJson(writer: m_2, value: ReconnectData?) {
        if (value == null) {
            // A null ReconnectData itself is rejected, although the service inside it may be null.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.b()
        writer.A("service")
        stringAdapter.toJson(writer, value.service)
        writer.m()
    }
}
