/*
 * Converts RunResult to and from a JSON object through Moshi, handing each field to an Int adapter
 * or a nullable Long adapter taken from the Moshi instance. Reading matches each name by its index
 * in the options list, so distance must be present and non-null while time may be absent or null.
 * Writing always emits both names, with time written as null when it has none.
 */
package com.rendaro.wingsforlifeworldrun.util

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.util.Objects.requireNonNull

class RunResultJsonAdapter(moshi: Moshi) : JsonAdapter<RunResult>() {
    /**
     * The order of names here is what the 0 and 1 branches in fromJson rely on.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("distance", "time")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "distance")
    private val longAdapter: JsonAdapter<Long?> = moshi.adapter(
        Long::class.javaObjectType,
        emptySet(),
        "time"
    )

    override fun fromJson(reader: JsonReader): RunResult? {
        reader.beginObject()
        var distance: Int? = null
        var time: Long? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> distance = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("distance", "distance", reader)
                1 -> time = longAdapter.fromJson(reader)
                -1 -> {
                    // Unknown names are skipped together with their values instead of failing the
                    // read.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A missing distance throws here, while a missing time simply stays null.
        return RunResult(
            distance = distance ?: throw Util.missingProperty("distance", "distance", reader),
            time = time
        )
    }

    override fun toJson(writer: JsonWriter, value: RunResult?) {
        val nonNullValue = value ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("distance")
        intAdapter.toJson(writer, nonNullValue.distance)
        writer.name("time")
        longAdapter.toJson(writer, nonNullValue.time)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(RunResult)"
}
