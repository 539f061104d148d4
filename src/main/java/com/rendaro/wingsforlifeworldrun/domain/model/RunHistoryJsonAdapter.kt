/*
 * Reads and writes RunHistory as a JSON object with the keys lastRun, lastRunTrack and myRuns.
 * Each value is handed to an adapter obtained from the Moshi instance. fromJson matches key names
 * through the precomputed options, so the index that selectName returns follows the order given to
 * JsonReader.Options.of. lastRun must be present and non-null, while both lists may be missing or
 * null.
 */
package com.rendaro.wingsforlifeworldrun.domain.model

import com.rendaro.wingsforlifeworldrun.model.race.RunSession
import com.rendaro.wingsforlifeworldrun.model.race.RunTrackPoints
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util

class RunHistoryJsonAdapter(moshi: Moshi) : JsonAdapter<RunHistory>() {
    /**
     * selectName returns 0, 1 or 2 in this order, so reordering these strings without reordering
     * the branches in fromJson would mix up the fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("lastRun", "lastRunTrack",
            "myRuns")

    private val runSessionAdapter: JsonAdapter<RunSession> = moshi.adapter(RunSession::class.java,
            emptySet(), "lastRun")

    private val nullableListOfTrackPointAdapter: JsonAdapter<List<RunTrackPoints.TrackPoint>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, RunTrackPoints.TrackPoint::class.java),
            emptySet(), "lastRunTrack")

    private val nullableListOfRunSessionAdapter: JsonAdapter<List<RunSession>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, RunSession::class.java),
            emptySet(), "myRuns")

    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(").append("RunHistory").append(')')
    }

    override fun fromJson(reader: JsonReader): RunHistory {
        var lastRun: RunSession? = null
        var lastRunTrack: List<RunTrackPoints.TrackPoint>? = null
        var myRuns: List<RunSession>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A lastRun key with a JSON null fails here with unexpectedNull. A lastRun key
                    // that never appears fails after the loop with missingProperty.
                    lastRun = runSessionAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "lastRun", "lastRun", reader)
                }
                // For both lists, an explicit JSON null and a missing key end up the same way, as
                // null.
                1 -> lastRunTrack = nullableListOfTrackPointAdapter.fromJson(reader)
                2 -> myRuns = nullableListOfRunSessionAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Both the name and its value are consumed, so the reader is left at the next
                    // key. For example, an extra "id": 5 is dropped.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return RunHistory(
                lastRun = lastRun ?: throw Util.missingProperty("lastRun", "lastRun", reader),
                lastRunTrack = lastRunTrack,
                myRuns = myRuns
        )
    }

    override fun toJson(writer: JsonWriter, value: RunHistory?) {
        if (value == null) {
            // This adapter rejects a null RunHistory itself. A null is only written when the
            // adapter is wrapped with nullSafe.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("lastRun")
        runSessionAdapter.toJson(writer, value.lastRun)
        writer.name("lastRunTrack")
        // A null list is still handed to its adapter, so the lastRunTrack key is written every
        // time.
        nullableListOfTrackPointAdapter.toJson(writer, value.lastRunTrack)
        writer.name("myRuns")
        nullableListOfRunSessionAdapter.toJson(writer, value.myRuns)
        writer.endObject()
    }
}
