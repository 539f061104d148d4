/*
 * Converts GeocodeResult.ResultItem to and from a JSON object whose snake_case key
 * formatted_address maps to the property formattedAddress, alongside a nested geometry object.
 * Both values are required. A JSON null throws while the object is read, and a missing key throws
 * when the item is built after endObject.
 */
package com.rendaro.wingsforlifeworldrun.model.event

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/** Moshi adapter for [GeocodeResult.ResultItem]; both fields are required. */
class GeocodeResult_ResultItemJsonAdapter(
    moshi: Moshi
) : JsonAdapter<GeocodeResult.ResultItem>() {
    /**
     * These are the JSON spellings. Index 0 maps to formattedAddress and index 1 to geometry in
     * fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("formatted_address", "geometry")
    /**
     * The "formattedAddress" label uses the property spelling and only affects lookup error
     * messages.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "formattedAddress")
    private val geometryAdapter: JsonAdapter<GeocodeResult.Geometry> =
        moshi.adapter(GeocodeResult.Geometry::class.java, emptySet(), "geometry")

    override fun fromJson(reader: JsonReader): GeocodeResult.ResultItem {
        var formattedAddress: String? = null
        var geometry: GeocodeResult.Geometry? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> formattedAddress = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("formattedAddress", "formatted_address", reader)
                // Geometry parsing is delegated, so a null location inside it throws from that
                // adapter before this check runs.
                1 -> geometry = geometryAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("geometry", "geometry", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // formattedAddress is checked before geometry, so {} reports formatted_address as missing.
        return GeocodeResult.ResultItem(
            formattedAddress ?: throw Util.missingProperty("formattedAddress", "formatted_address", reader),
            geometry ?: throw Util.missingProperty("geometry", "geometry", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: GeocodeResult.ResultItem?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Writing uses the snake_case key again, so fromJson can read this output back.
        writer.name("formatted_address"); stringAdapter.toJson(writer, value.formattedAddress)
        writer.name("geometry"); geometryAdapter.toJson(writer, value.geometry)
        writer.endObject()
    }

    override fun toString(): String = buildString(46) { append("GeneratedJsonAdapter(GeocodeResult.ResultItem)") }
}
