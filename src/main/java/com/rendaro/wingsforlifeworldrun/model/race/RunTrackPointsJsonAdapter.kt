/*
 * Reads and writes RunTrackPoints as a JSON object whose required track key holds an array of
 * TrackPoint objects, parsed by a list adapter taken from Moshi. fromJson skips unknown keys and
 * fails if track is absent or null; toJson always writes track.
 */
package com.rendaro.wingsforlifeworldrun.model.race

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import kotlin.collections.emptySet

class RunTrackPointsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RunTrackPoints>() {
    private val options: JsonReader.Options = JsonReader.Options.of("track")

    /**
     * The element type is given as a parameterized List so Moshi resolves the TrackPoint adapter
     * for each item.
     */
    private val listAdapter: JsonAdapter<List<RunTrackPoints.TrackPoint>> =
            moshi.adapter(Types.newParameterizedType(List::class.java,
            RunTrackPoints.TrackPoint::class.java), emptySet(), "track")

    override fun fromJson(reader: JsonReader): RunTrackPoints {
        var track: List<RunTrackPoints.TrackPoint>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null here fails at once, while a missing key is caught
                    // after the loop; a repeated key keeps the last list.
                    track = listAdapter.fromJson(reader) ?: throw Util.unexpectedNull("track", "track",
                            reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return RunTrackPoints(
        track = track ?: throw Util.missingProperty("track", "track", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: RunTrackPoints?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("track")
        listAdapter.toJson(writer, value_.track)
        writer.endObject()
    }

    /**
     * 36 is the exact length of the text: 21 + 14 + 1 characters.
     */
    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("RunTrackPoints").append(')')
    }
}
