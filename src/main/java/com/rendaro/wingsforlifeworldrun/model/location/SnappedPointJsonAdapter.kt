/*
 * Converts SnappedPoint to and from a JSON object with the keys location, originalIndex and
 * placeId. fromJson reads keys in any order into three local slots and passes the nested location
 * to the Moshi-supplied SnappedPointLatLng adapter. It builds the point only after the object
 * closes. Only location is required; the other two keys may be absent or null.
 */
package com.rendaro.wingsforlifeworldrun.model.location

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SnappedPointJsonAdapter(moshi: Moshi) : JsonAdapter<SnappedPoint>() {
    private val options: JsonReader.Options = JsonReader.Options.of("location", "originalIndex", "placeId")

    private val locationAdapter: JsonAdapter<SnappedPointLatLng> = moshi.adapter(SnappedPointLatLng::class.java,
            emptySet(),
            "location")

    /**
     * Boxed Long is requested so that a JSON null can come back as null rather than fail as a
     * primitive.
     */
    private val originalIndexAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(),
            "originalIndex")

    private val placeIdAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "placeId")

    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("SnappedPoint")
                .append(')')
    }

    override fun fromJson(reader: JsonReader): SnappedPoint {
        var location: SnappedPointLatLng? = null
        var originalIndex: Long? = null
        var placeId: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // If a key repeats, the later value overwrites the earlier one. For originalIndex or
            // placeId, a later null also clears an earlier value.
            when (reader.selectName(options)) {
                0 -> location =
                        locationAdapter.fromJson(reader) ?: throw Util.unexpectedNull("location", "location", reader)
                1 -> originalIndex = originalIndexAdapter.fromJson(reader) // Liable to be null
                2 -> placeId = placeIdAdapter.fromJson(reader) // Liable to be null
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A missing location throws after endObject. For example, {"originalIndex":3} fails, while
        // an object with only location gives null originalIndex and placeId.
        return SnappedPoint(
                location = location ?: throw Util.missingProperty("location", "location", reader),
                originalIndex = originalIndex,
                placeId = placeId
        )
    }

    override fun toJson(writer: JsonWriter, value: SnappedPoint?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("location")
        locationAdapter.toJson(writer, value.location)
        // The optional fields are always named here. Whether a null value shows up in the output
        // depends on how the writer handles nulls.
        writer.name("originalIndex")
        originalIndexAdapter.toJson(writer, value.originalIndex)
        writer.name("placeId")
        placeIdAdapter.toJson(writer, value.placeId)
        writer.endObject()
    }
}
