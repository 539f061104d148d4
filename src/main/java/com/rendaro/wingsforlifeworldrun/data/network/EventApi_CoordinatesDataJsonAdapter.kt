/*
 * Converts CoordinatesData by reading "lat" and "lng" through one shared nullable Double adapter.
 * Both keys are optional: a missing or null value leaves its field null and raises no error.
 */
package com.rendaro.wingsforlifeworldrun.data.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class EventApi_CoordinatesDataJsonAdapter(moshi: Moshi) : JsonAdapter<EventApi.CoordinatesData>() {
    private val options: JsonReader.Options = JsonReader.Options.of("lat", "lng")

    /**
     * The same adapter serves both keys; the "lat" argument only labels it.
     */
    private val doubleAdapter: JsonAdapter<Double?> = moshi.adapter(
        Double::class.javaObjectType,
        emptySet(),
        "lat"
    )

    override fun fromJson(reader: JsonReader): EventApi.CoordinatesData {
        var latValue: Double? = null
        var lngValue: Double? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {

                    // Unknown keys are skipped together with their values.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> latValue = doubleAdapter.fromJson(reader)
                1 -> lngValue = doubleAdapter.fromJson(reader)
            }

        }
        reader.endObject()
        // Unlike the "data" key in DataResponse, absence is never checked here, so an empty object
        // yields CoordinatesData(null, null).
        return EventApi.CoordinatesData(latValue, lngValue)
    }

    override fun toJson(writer: JsonWriter, value: EventApi.CoordinatesData?) {
        if (value == null) {
            // Nulls are rejected here, so callers that need to write a null must wrap this
            // adapter.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("lat")
        doubleAdapter.toJson(writer, value.lat)
        writer.name("lng")
        doubleAdapter.toJson(writer, value.lng)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(EventApi.CoordinatesData)"
}
