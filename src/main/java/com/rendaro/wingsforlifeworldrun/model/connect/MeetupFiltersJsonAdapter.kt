/*
 * Converts a MeetupFilters to and from a JSON object with distance and secondsPerKm keys. One
 * FilterBounds adapter resolved from Moshi decodes and encodes both values. Reading skips unknown
 * keys, keeps the last value for a repeated key and builds the result after the closing brace.
 * Writing emits distance before secondsPerKm.
 */
package com.rendaro.wingsforlifeworldrun.model.connect

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class MeetupFiltersJsonAdapter(moshi: Moshi) : JsonAdapter<MeetupFilters>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("distance", "secondsPerKm")

    /**
     * The same adapter serves both fields because they share the FilterBounds type.
     */
    private val filterBoundsAdapter: JsonAdapter<FilterBounds> =
        moshi.adapter(FilterBounds::class.java, emptySet(), "distance")

    override fun fromJson(reader: JsonReader): MeetupFilters {
        var distance: FilterBounds? = null
        var secondsPerKm: FilterBounds? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Both keys are required and non-null. A null value throws here, while an absent
                // key throws at construction below.
                0 -> distance = filterBoundsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("distance", "distance", reader)
                1 -> secondsPerKm = filterBoundsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("secondsPerKm", "secondsPerKm", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return MeetupFilters(
            distance = distance ?: throw Util.missingProperty("distance", "distance", reader),
            secondsPerKm = secondsPerKm ?: throw Util.missingProperty("secondsPerKm", "secondsPerKm", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: MeetupFilters?) {
        // A null filter set is rejected, so nullable output needs this adapter wrapped with
        // nullSafe.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("distance")
        filterBoundsAdapter.toJson(writer, value.distance)
        writer.name("secondsPerKm")
        filterBoundsAdapter.toJson(writer, value.secondsPerKm)
        writer.endObject()
    }

    override fun toString(): String {
        // Capacity 35 matches the result: 21 for the prefix, 13 for the type name and 1 for the
        // parenthesis.
        val sb = StringBuilder(35)
        sb.append("GeneratedJsonAdapter(").append("MeetupFilters").append(')')
        return sb.toString()
    }
}
