/*
 * Converts the JSON object that wraps the coordinator list to and from PubsubApi.ConfigResponse.
 * Reading walks the object's keys once, keeps only "config" and skips every other key together
 * with its value. Writing emits exactly one "config" entry.
 */
package com.rendaro.wingsforlifeworldrun.data.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class PubsubApi_ConfigResponseJsonAdapter(moshi: Moshi) : JsonAdapter<PubsubApi.ConfigResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("config")
    private val configAdapter: JsonAdapter<List<PubsubApi.CoordinatorConfig>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, PubsubApi.CoordinatorConfig::class.java),
            emptySet(),
            "config",
        )

    override fun fromJson(reader: JsonReader): PubsubApi.ConfigResponse {
        var config: List<PubsubApi.CoordinatorConfig>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // If "config" appears twice, the later list replaces the earlier one. If the key
                // is absent, the response is built with a null list.
                0 -> config = configAdapter.fromJson(reader)
                -1 -> {
                    // selectName returns -1 without consuming an unknown name, so the name and
                    // then its value must both be skipped to keep the reader aligned on the next
                    // key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return PubsubApi.ConfigResponse(config)
    }

    override fun toJson(writer: JsonWriter, value: PubsubApi.ConfigResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("config")
        configAdapter.toJson(writer, value.config)
        writer.endObject()
    }

    override fun toString() = "GeneratedJsonAdapter(PubsubApi.ConfigResponse)"
}
