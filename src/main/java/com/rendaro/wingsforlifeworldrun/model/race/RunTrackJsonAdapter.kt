/*
 * Reads and writes a RunTrack as a JSON object whose only recognised key is "track", handing the
 * list of points to a Moshi list adapter. Reading requires that key with a non-null value and
 * skips every other key. Writing always emits exactly that one key.
 */
package com.rendaro.wingsforlifeworldrun.model.race

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class RunTrackJsonAdapter(moshi: Moshi) : JsonAdapter<RunTrack>() {
    private val options: JsonReader.Options = JsonReader.Options.of("track")

    /**
     * Built once per adapter instance. The list type is parameterised over TrackPoint, so Moshi
     * picks the point adapter for each element.
     */
    private val trackAdapter: JsonAdapter<List<RunTrack.TrackPoint>> =
        moshi.adapter<List<RunTrack.TrackPoint>>(
            Types.newParameterizedType(MutableList::class.java,
                RunTrack.TrackPoint::class.java),
            emptySet(), "track")

    override fun toString(): String = buildString(30) {
        append("GeneratedJsonAdapter(").append("RunTrack").append(')')
    }

    override fun fromJson(reader: JsonReader): RunTrack {
        var track: List<RunTrack.TrackPoint>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A repeated "track" key overwrites the earlier value. An explicit JSON null fails
                // here, while an absent key fails after the loop.
                0 -> track = trackAdapter.fromJson(reader) ?: throw Util.unexpectedNull("track",
                    "track", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return RunTrack(
            track = track ?: throw Util.missingProperty("track", "track", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: RunTrack?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("track")
        trackAdapter.toJson(writer, value_.track)
        writer.endObject()
    }
}
