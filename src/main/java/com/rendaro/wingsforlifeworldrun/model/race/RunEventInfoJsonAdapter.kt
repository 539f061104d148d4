/*
 * Converts RunEventInfo to and from a one-member JSON object with Moshi. fromJson keeps the id if
 * present, skips every other member and builds the object after it closes. toJson writes the id
 * back.
 */
package com.rendaro.wingsforlifeworldrun.model.race

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class RunEventInfoJsonAdapter(moshi: Moshi) : JsonAdapter<RunEventInfo>() {
    /**
     * The id is option 0, which the single when branch in fromJson expects.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id")
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
        emptySet(), "id")

    /**
     * 34 is the length of "GeneratedJsonAdapter(RunEventInfo)".
     */
    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("RunEventInfo").append(')')
    }

    override fun fromJson(reader: JsonReader): RunEventInfo {
        var id: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Null and absent ids both give null, and a repeated id keeps its last value.
                0 -> id = stringAdapter.fromJson(reader)
                -1 -> {
                    // Skip values with unknown names
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The id is optional, so an empty object still yields a RunEventInfo whose id is null.
        return RunEventInfo(
            id = id,
        )
    }

    override fun toJson(writer: JsonWriter, value: RunEventInfo?) {
        // A null object throws instead of producing JSON null.
        if (value == null) throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.endObject()
    }
}
