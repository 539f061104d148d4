/*
 * Reads and writes ExtraData as a JSON object with the keys batteryOptimizationOff,
 * playServiceAvailable and gpsAccessLevel. fromJson walks the object once, maps each name to an
 * index through options and hands the value to the boolean or string adapter taken from Moshi at
 * construction. Unknown keys are skipped, and a key that is missing or read as null ends the read
 * with an error built by Util. toJson always writes the three keys in that fixed order.
 */
package com.rendaro.wingsforlifeworldrun.data.pubsub

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ExtraDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ExtraData>() {
    /**
     * selectName returns the position of a name in this list, so the branches 0 to 2 in fromJson
     * depend on this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("batteryOptimizationOff",
        "playServiceAvailable",
        "gpsAccessLevel")

    /**
     * One adapter serves both Boolean fields.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
        emptySet(), "batteryOptimizationOff")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "gpsAccessLevel")

    override fun fromJson(reader: JsonReader): ExtraData {
        var batteryOptimizationOff: Boolean? = null
        var playServiceAvailable: Boolean? = null
        var gpsAccessLevel: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A repeated key overwrites the value read earlier, so the last one wins.
                0 -> batteryOptimizationOff = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("batteryOptimizationOff", "batteryOptimizationOff", reader)
                1 -> playServiceAvailable = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("playServiceAvailable", "playServiceAvailable", reader)
                2 -> gpsAccessLevel = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("gpsAccessLevel", "gpsAccessLevel", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipName alone leaves the value unread; skipping both keeps the reader on
                    // the next name.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, an object that lacks playServiceAvailable ends with missingProperty for
        // that key.
        return ExtraData(
            batteryOptimizationOff = batteryOptimizationOff ?: throw Util.missingProperty("batteryOptimizationOff", "batteryOptimizationOff", reader),
            playServiceAvailable = playServiceAvailable ?: throw Util.missingProperty("playServiceAvailable", "playServiceAvailable", reader),
            gpsAccessLevel = gpsAccessLevel ?: throw Util.missingProperty("gpsAccessLevel", "gpsAccessLevel", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: ExtraData?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("batteryOptimizationOff")
        booleanAdapter.toJson(writer, value.batteryOptimizationOff)
        writer.name("playServiceAvailable")
        booleanAdapter.toJson(writer, value.playServiceAvailable)
        writer.name("gpsAccessLevel")
        stringAdapter.toJson(writer, value.gpsAccessLevel)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(ExtraData)"
    }
}
