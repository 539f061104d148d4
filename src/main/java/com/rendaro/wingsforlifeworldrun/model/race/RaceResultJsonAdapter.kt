/*
 * Converts RaceResult to and from JSON with Moshi. distance is required and non-null. Both Long
 * fields may be null or absent. fromJson collects the members as they arrive and builds the result
 * after the object closes. toJson writes the three constructor properties, so the derived
 * startTime is never written and is rebuilt on reading.
 */
package com.rendaro.wingsforlifeworldrun.model.race

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class RaceResultJsonAdapter(moshi: Moshi) : JsonAdapter<RaceResult>() {
    /**
     * The when branches in fromJson rely on indexes 0, 1 and 2 following this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("distance",
            "durationInSeconds", "startTimestampInSeconds")
    private val distanceAdapter: JsonAdapter<Double> = moshi.adapter<Double>(Double::class.java,
            emptySet(), "distance")
    /**
     * Shared by durationInSeconds and startTimestampInSeconds, which are both nullable Long
     * values.
     */
    private val durationInSecondsAdapter: JsonAdapter<Long?> = moshi.adapter<Long?>(Long::class.javaObjectType,
            emptySet(), "durationInSeconds")

    /**
     * 32 matches the length of "GeneratedJsonAdapter(RaceResult)".
     */
    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(").append("RaceResult").append(')')
    }

    override fun fromJson(reader: JsonReader): RaceResult {
        var distance: Double? = null
        var durationInSeconds: Long? = null
        var startTimestampInSeconds: Long? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Unlike the other two fields, an explicit null distance throws immediately.
                0 -> distance = distanceAdapter.fromJson(reader) ?: throw
                Util.unexpectedNull("distance", "distance", reader)

                // A JSON null or an absent member both leave this null; a repeated name keeps the
                // last value.
                1 -> durationInSeconds = durationInSecondsAdapter.fromJson(reader)

                2 -> startTimestampInSeconds = durationInSecondsAdapter.fromJson(reader)

                -1 -> {
                    // Skip values with unknown names
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Only distance can be reported missing; the optional fields pass through as null.
        return RaceResult(
                distance = distance ?: throw Util.missingProperty("distance", "distance",
                        reader),
                durationInSeconds = durationInSeconds,
                startTimestampInSeconds = startTimestampInSeconds,
        )
    }

    override fun toJson(writer: JsonWriter, value: RaceResult?) {
        // A null object is refused rather than written as JSON null.
        if (value == null) throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("distance")
        distanceAdapter.toJson(writer, value.distance)
        writer.name("durationInSeconds")
        durationInSecondsAdapter.toJson(writer, value.durationInSeconds)
        writer.name("startTimestampInSeconds")
        durationInSecondsAdapter.toJson(writer, value.startTimestampInSeconds)
        writer.endObject()
    }
}
