/*
 * Reads and writes EventCoordinates as a JSON object with lat and lng keys, both handled by one
 * nullable Double adapter. Unlike the required-field adapters, fromJson makes no null or missing
 * checks: an absent key or a JSON null leaves that coordinate null. Unknown keys are skipped.
 * toJson throws only when the whole value is null.
 */
package com.rendaro.wingsforlifeworldrun.model.event

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class EventCoordinatesJsonAdapter(moshi: Moshi) : JsonAdapter<EventCoordinates>() {
    private val options: JsonReader.Options = JsonReader.Options.of("lat", "lng")

    // Boxed Double so that null values are accepted
    private val doubleAdapter: JsonAdapter<Double?> =
        moshi.adapter(Double::class.javaObjectType, emptySet(), "lat")

    override fun toString(): String {
        return buildString(38) {
            append("GeneratedJsonAdapter").append('(').append("EventCoordinates").append(')')
        }
    }

    override fun fromJson(reader: JsonReader): EventCoordinates {
        var lat: Double? = null
        var lng: Double? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                // For {"lat":48.2} this sets lat to 48.2 while lng stays null, which yields
                // EventCoordinates(48.2, null).
                0 -> lat = doubleAdapter.fromJson(reader)

                1 -> lng = doubleAdapter.fromJson(reader)
            }
        }
        reader.endObject()

        return EventCoordinates(
            lat = lat,
            lng = lng
        )
    }

    override fun toJson(writer: JsonWriter, value: EventCoordinates?) {
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

        writer.beginObject()

        writer.name("lat")
        doubleAdapter.toJson(writer, value.lat)
        writer.name("lng")
        doubleAdapter.toJson(writer, value.lng)
        writer.endObject()
    }
}
