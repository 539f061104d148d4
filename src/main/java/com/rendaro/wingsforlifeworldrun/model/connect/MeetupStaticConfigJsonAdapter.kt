/*
 * Reads and writes MeetupStaticConfig as a JSON object holding one key, filters. Its value passes
 * through Moshi's MeetupFilters adapter, and any other key is skipped when reading.
 */
package com.rendaro.wingsforlifeworldrun.model.connect

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class MeetupStaticConfigJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<MeetupStaticConfig>() {
    /**
     * selectName returns 0 for the filters key and -1 for any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("filters")

    private val filtersAdapter: JsonAdapter<MeetupFilters> = moshi.adapter(MeetupFilters::class.java, emptySet(), "filters")

    override fun toString(): String =
        buildString(capacity = 40) {
            append("GeneratedJsonAdapter(").append("MeetupStaticConfig").append(')')
        }

    override fun fromJson(reader: JsonReader): MeetupStaticConfig {
        reader.beginObject()
        var filters: MeetupFilters? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // An unmatched key is skipped along with its value, which leaves the reader at
                    // the next key.
                    reader.skipName()
                    reader.skipValue()
                }
                // A null filters value is rejected immediately; if the key repeats, the last value
                // wins.
                0 ->
                    filters =
                        filtersAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "filters",
                            "filters",
                            reader,
                        )
            }
        }
        reader.endObject()
        // An object without filters fails with missingProperty, but only after the whole object
        // has been read.
        return MeetupStaticConfig(
            filters = filters ?: throw Util.missingProperty("filters", "filters", reader),
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: MeetupStaticConfig?,
    ) {
        // Null input is refused instead of being written as JSON null; wrap the adapter with
        // nullSafe() to allow it.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("filters")
        filtersAdapter.toJson(writer, value.filters)
        writer.endObject()
    }
}
