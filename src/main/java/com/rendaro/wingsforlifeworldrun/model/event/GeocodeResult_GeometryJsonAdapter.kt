/*
 * Maps GeocodeResult.Geometry to and from a JSON object that holds one required nested location
 * object, and skips all other keys. The location value is handled by the adapter Moshi supplies
 * for GeocodeResult.Location, so an error inside it surfaces from this adapter's fromJson.
 */
package com.rendaro.wingsforlifeworldrun.model.event

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/** Moshi adapter for [GeocodeResult.Geometry]; `location` is required. */
class GeocodeResult_GeometryJsonAdapter(
    moshi: Moshi
) : JsonAdapter<GeocodeResult.Geometry>() {
    private val options: JsonReader.Options = JsonReader.Options.of("location")
    private val locationAdapter: JsonAdapter<GeocodeResult.Location> =
        moshi.adapter(GeocodeResult.Location::class.java, emptySet(), "location")

    override fun fromJson(reader: JsonReader): GeocodeResult.Geometry {
        var location: GeocodeResult.Location? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // For {"location":{"lat":1.5,"lng":2.0}} this sets location. {"location":null}
                // throws at once.
                0 -> location = locationAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("location", "location", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An empty object, or one with only unknown keys, reaches this point with location null
        // and throws a missing-property error.
        return GeocodeResult.Geometry(location ?: throw Util.missingProperty("location", "location", reader))
    }

    override fun toJson(writer: JsonWriter, value: GeocodeResult.Geometry?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // The location is written as a nested object by its own adapter.
        writer.name("location"); locationAdapter.toJson(writer, value.location)
        writer.endObject()
    }

    override fun toString(): String = buildString(44) { append("GeneratedJsonAdapter(GeocodeResult.Geometry)") }
}
