/*
 * Converts StopData to and from a JSON object, delegating each field to a child adapter obtained
 * from Moshi when this adapter is built. fromJson gathers the six values into nullable locals in
 * whatever order the keys arrive, skipping unknown keys. It constructs StopData only after the
 * closing brace, since every property is required and none has a default. toJson writes the six
 * keys in declaration order.
 */
package com.rendaro.wingsforlifeworldrun.data.pubsub

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class StopDataJsonAdapter(moshi: Moshi) : JsonAdapter<StopData>() {
    /**
     * Indices 0 to 5 follow this key order and must stay aligned with the when branches in
     * fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("time",
            "position", "positionCount", "stopType", "distance", "cheating")

    /**
     * Reused for time, positionCount and distance, all non-null longs.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType, emptySet(),
            "time")

    private val positionAdapter: JsonAdapter<List<Double>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, Double::class.javaObjectType),
            emptySet(), "position")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "stopType")

    private val cheatingAdapter: JsonAdapter<AntiCheatData> = moshi.adapter(AntiCheatData::class.java,
            emptySet(), "cheating")

    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("StopData").append(')') } 

    override fun fromJson(reader: JsonReader): StopData {
        // Each local starts null so a key never seen can be reported as missing after the loop.
        var time: Long? = null
        var position: List<Double>? = null
        var positionCount: Long? = null
        var stopType: String? = null
        var distance: Long? = null
        var cheating: AntiCheatData? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A present key with a JSON null value fails immediately through unexpectedNull; a
                // repeated key simply overwrites the earlier value.
                0 -> time = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("time", "time", reader)
                1 -> position = positionAdapter.fromJson(reader) ?: throw Util.unexpectedNull("position", "position", reader)
                2 -> positionCount = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("positionCount", "positionCount", reader)
                3 -> stopType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("stopType", "stopType", reader)
                4 -> distance = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("distance", "distance", reader)
                5 -> cheating = cheatingAdapter.fromJson(reader) ?: throw Util.unexpectedNull("cheating", "cheating", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Each absent key throws missingProperty naming that key, checked in parameter order, so
        // with both time and distance absent the error names time.
        return StopData(
                time = time ?: throw Util.missingProperty("time", "time", reader),
                position = position ?: throw Util.missingProperty("position", "position", reader),
                positionCount = positionCount ?: throw Util.missingProperty("positionCount", "positionCount", reader),
                stopType = stopType ?: throw Util.missingProperty("stopType", "stopType", reader),
                distance = distance ?: throw Util.missingProperty("distance", "distance", reader),
                cheating = cheating ?: throw Util.missingProperty("cheating", "cheating", reader)
        )
    }

    /**
     * Null input throws instead of emitting JSON null; wrap with nullSafe for nullable values.
     */
    override fun toJson(writer: JsonWriter, value_: StopData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("time")
        longAdapter.toJson(writer, value_.time)
        writer.name("position")
        positionAdapter.toJson(writer, value_.position)
        writer.name("positionCount")
        longAdapter.toJson(writer, value_.positionCount)
        writer.name("stopType")
        stringAdapter.toJson(writer, value_.stopType)
        writer.name("distance")
        longAdapter.toJson(writer, value_.distance)
        writer.name("cheating")
        cheatingAdapter.toJson(writer, value_.cheating)
        writer.endObject()
    }
}
