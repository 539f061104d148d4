/*
 * Reads and writes GeocodeResult.Location as a JSON object with numeric lat and lng. Both
 * coordinates are gathered into nullable locals so that a missing key can be detected. Both must
 * be present before the Location is built, and the keys may arrive in any order.
 */
package com.rendaro.wingsforlifeworldrun.model.event

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/** Moshi adapter for [GeocodeResult.Location]; `lat` and `lng` are required. */
class GeocodeResult_LocationJsonAdapter(
    moshi: Moshi
) : JsonAdapter<GeocodeResult.Location>() {
    private val options: JsonReader.Options = JsonReader.Options.of("lat", "lng")
    /**
     * One adapter serves both coordinates. The "lat" label only affects lookup error messages.
     */
    private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.java, emptySet(), "lat")

    override fun fromJson(reader: JsonReader): GeocodeResult.Location {
        var lat: Double? = null
        var lng: Double? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // For {"lng":2.0,"lat":1.5} branch 1 sets lng to 2.0 and branch 0 then sets lat to
                // 1.5, giving Location(1.5, 2.0).
                0 -> lat = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("lat", "lat", reader)
                1 -> lng = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("lng", "lng", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // lat is checked first, so an object missing both coordinates reports lat.
        return GeocodeResult.Location(
            lat ?: throw Util.missingProperty("lat", "lat", reader),
            lng ?: throw Util.missingProperty("lng", "lng", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: GeocodeResult.Location?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Both values are written through the same adapter, lat before lng.
        writer.name("lat"); doubleAdapter.toJson(writer, value.lat)
        writer.name("lng"); doubleAdapter.toJson(writer, value.lng)
        writer.endObject()
    }

    override fun toString(): String = buildString(44) { append("GeneratedJsonAdapter(GeocodeResult.Location)") }
}
