/*
 * Reads and writes SnapToRoadResult as a JSON object with a single snappedPoints array. Each array
 * element goes to whatever adapter the Moshi instance supplies for SnappedPoint. fromJson fills
 * one local slot while scanning names, then builds the result once the object closes. toJson
 * writes the one field back.
 */
package com.rendaro.wingsforlifeworldrun.model.location

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class SnapToRoadResultJsonAdapter(moshi: Moshi) :
        JsonAdapter<SnapToRoadResult>() {
    /**
     * Index 0 from selectName maps to snappedPoints, and any other name yields -1.
     */
    private val options: JsonReader.Options =
            JsonReader.Options.of("snappedPoints")

    private val snappedPointsAdapter: JsonAdapter<List<SnappedPoint>> = moshi.adapter(Types.newParameterizedType(List::class.java, SnappedPoint::class.java),
            emptySet(), "snappedPoints")

    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("SnapToRoadResult").append(')')
    }

    override fun fromJson(reader: JsonReader): SnapToRoadResult {
        var snappedPoints: List<SnappedPoint>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // A null snappedPoints value fails at once, while an absent key fails only after
            // endObject. So {"snappedPoints":[]} gives an empty list, but {} throws.
            when (reader.selectName(options)) {
                0 -> snappedPoints = snappedPointsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("snappedPoints",
                        "snappedPoints", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return SnapToRoadResult(
                snappedPoints = snappedPoints ?: throw Util.missingProperty("snappedPoints", "snappedPoints",
                        reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: SnapToRoadResult?) {
        // Null is rejected here rather than written as JSON null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("snappedPoints")
        snappedPointsAdapter.toJson(writer, value.snappedPoints)
        writer.endObject()
    }
}
