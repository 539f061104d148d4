/*
 * Converts Result to and from a JSON object with "status" and "distance" keys, reading each
 * through its own delegate and skipping any other key. A missing key leaves its property null, and
 * writing always puts status before distance.
 */
package com.rendaro.wingsforlifeworldrun.model.leaderboard

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ResultJsonAdapter(moshi: Moshi) : JsonAdapter<Result>() {

    /**
     * Index 0 is status and 1 is distance, matching the when branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("status", "distance")

    private val nullableRunnerStatusAdapter: JsonAdapter<RunnerStatus?> = moshi.adapter(
        RunnerStatus::class.java,
        emptySet(), "status"
    )

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(
        Int::class.javaObjectType,
        emptySet(), "distance"
    )


    override fun fromJson(reader: JsonReader): Result {
        var status: RunnerStatus? = null
        var distance: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> status = nullableRunnerStatusAdapter.fromJson(reader)
                // The number is stored as read, with no unit conversion.
                1 -> distance = nullableIntAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Result(
            status,
            distance
        )
    }

    override fun toJson(writer: JsonWriter, value: Result?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("status")
        nullableRunnerStatusAdapter.toJson(writer, value.status)

        writer.name("distance")
        nullableIntAdapter.toJson(writer, value.distance)
        writer.endObject()
    }

    /**
     * 28 equals 21 for the prefix, 6 for "Result" and 1 for ')'.
     */
    override fun toString(): String =
        buildString(28) { append("GeneratedJsonAdapter(").append("Result").append(')') }
}
