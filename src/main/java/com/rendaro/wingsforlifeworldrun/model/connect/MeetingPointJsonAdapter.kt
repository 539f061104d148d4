/*
 * Converts a MeetingPoint to and from a JSON object with latitude and longitude keys. Both
 * coordinates go through one Double adapter taken from the Moshi instance. Reading matches each
 * key against a fixed options table, keeps the last value seen for a repeated key and skips
 * unknown keys. The object is built only after the closing brace, so both coordinates must have
 * appeared by then.
 */
package com.rendaro.wingsforlifeworldrun.model.connect

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class MeetingPointJsonAdapter(moshi: Moshi) : JsonAdapter<MeetingPoint>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("latitude", "longitude")

    private val doubleAdapter: JsonAdapter<Double> =
        moshi.adapter(Double::class.java, emptySet(), "latitude")

    override fun fromJson(reader: JsonReader): MeetingPoint {
        var latitude: Double? = null
        var longitude: Double? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // selectName gives the key's index in options (0 for latitude, 1 for longitude) or -1
            // for any other key. For -1 both the name and its value are skipped so the reader
            // stays aligned on the next key.
            when (reader.selectName(options)) {
                0 -> latitude = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("latitude", "latitude", reader)
                1 -> longitude = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("longitude", "longitude", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An empty object reaches this point with both variables null and fails on latitude first,
        // as a missing property.
        return MeetingPoint(
            latitude = latitude ?: throw Util.missingProperty("latitude", "latitude", reader),
            longitude = longitude ?: throw Util.missingProperty("longitude", "longitude", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: MeetingPoint?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("latitude")
        doubleAdapter.toJson(writer, value.latitude)
        writer.name("longitude")
        doubleAdapter.toJson(writer, value.longitude)
        writer.endObject()
    }

    override fun toString(): String {
        // Capacity 34 is the exact length of the result: 21 for the prefix, 12 for the type name
        // and 1 for the parenthesis.
        val sb = StringBuilder(34)
        sb.append("GeneratedJsonAdapter(").append("MeetingPoint").append(')')
        return sb.toString()
    }
}
