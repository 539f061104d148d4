/*
 * Converts ConfigResponse to and from JSON with Moshi. Reading matches field names against a
 * prebuilt options table, sends the "config" value to a list adapter and skips every other field.
 * Writing always emits a "config" entry through the same list adapter.
 */
package com.rendaro.wingsforlifeworldrun.domain.datasource.api

import com.rendaro.wingsforlifeworldrun.model.pubsub.CoordinatorConfig
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class ConfigResponseJsonAdapter(moshi: Moshi) : JsonAdapter<ConfigResponse>() {
    /**
     * Names are matched by index: selectName returns 0 for "config" and -1 for any other name.
     */
    private val options = JsonReader.Options.of("config")

    private val listAdapter: JsonAdapter<List<CoordinatorConfig>?> = moshi.adapter(
        Types.newParameterizedType(List::class.java, CoordinatorConfig::class.java),
        emptySet(),
        "config"
    )

    override fun fromJson(reader: JsonReader): ConfigResponse {
        // Stays null if the key never appears; if the key is repeated, the last value wins.
        var config: List<CoordinatorConfig>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> config = listAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // The name must be skipped before its value, or the reader would be out of
                    // step with the object's structure.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        return ConfigResponse(config = config)
    }

    override fun toJson(writer: JsonWriter, value: ConfigResponse?) {
        if (value == null) {
            // Null input is rejected here rather than written as JSON null.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("config")
        listAdapter.toJson(writer, value.config)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ConfigResponse)"
}
