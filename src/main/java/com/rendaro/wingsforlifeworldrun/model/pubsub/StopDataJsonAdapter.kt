/*
 * Reads and writes StopData as a JSON object of six required keys. The work is split across four
 * sub-adapters: one for Long, one for List<Double>, one for String and one for AntiCheatData, each
 * obtained once from the constructor's Moshi. fromJson matches incoming keys against options and
 * stores each value in a nullable local. It constructs StopData only after endObject, so a key
 * that is absent or set to JSON null raises an exception rather than producing a partial object.
 * toJson mirrors this, writing all six keys in declaration order and refusing a null StopData.
 */
package com.rendaro.wingsforlifeworldrun.model.pubsub

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class StopDataJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<StopData>() {
    /**
     * The when branches in fromJson depend on these indices: time is 0, positionCount is 2 and
     * cheating is 5. Inserting or moving a name shifts every later index.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "time",
            "position",
            "positionCount",
            "stopType",
            "distance",
            "cheating",
        )

    /**
     * This one adapter serves three properties: time, positionCount and distance. "time" only
     * labels errors raised during the lookup.
     */
    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter(
            Long::class.javaPrimitiveType!!,
            emptySet(),
            "time",
        )

    /**
     * Double uses its boxed class because it appears as a List type argument.
     */
    private val positionAdapter: JsonAdapter<List<Double>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, Double::class.javaObjectType),
            emptySet(),
            "position",
        )

    /**
     * stopType is read as any string. No check limits it to particular values.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "stopType",
        )

    /**
     * The AntiCheatData adapter comes from Moshi, so the shape of that nested object is set by its
     * own class.
     */
    private val cheatingAdapter: JsonAdapter<AntiCheatData> =
        moshi.adapter(
            AntiCheatData::class.java,
            emptySet(),
            "cheating",
        )

    override fun fromJson(reader: JsonReader): StopData {
        var time: Long? = null
        var position: List<Double>? = null
        var positionCount: Long? = null
        var stopType: String? = null
        var distance: Long? = null
        var cheating: AntiCheatData? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A key outside options gives -1. A key that appears twice keeps only its last value,
            // because each branch reassigns its local.
            when (reader.selectName(options)) {
                0 -> {
                    time =
                        longAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "time",
                                "time",
                                reader,
                            )
                }
                1 -> {
                    position =
                        positionAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "position",
                                "position",
                                reader,
                            )
                }
                // positionCount goes through the same Long adapter as time. A non-integer or
                // out-of-range number fails there, before any StopData exists.
                2 -> {
                    positionCount =
                        longAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "positionCount",
                                "positionCount",
                                reader,
                            )
                }
                // A JSON null for stopType throws unexpectedNull immediately, naming stopType.
                3 -> {
                    stopType =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "stopType",
                                "stopType",
                                reader,
                            )
                }
                4 -> {
                    distance =
                        longAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "distance",
                                "distance",
                                reader,
                            )
                }
                5 -> {
                    cheating =
                        cheatingAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "cheating",
                                "cheating",
                                reader,
                            )
                }
                -1 -> {
                    // skipName and then skipValue discard an unrecognised key and its entire
                    // value, including nested arrays or objects.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // Closing the object before the null checks means a structural error in the JSON is
        // reported ahead of any missing property.
        reader.endObject()
        // The checks run in argument order, so when several keys are absent, the first one missing
        // in the order time, position, positionCount, stopType, distance, cheating is the one
        // reported. For example, {"distance":5} fails on time.
        return StopData(
            time = time ?: throw Util.missingProperty("time", "time", reader),
            position =
                position
                    ?: throw Util.missingProperty(
                        "position",
                        "position",
                        reader,
                    ),
            positionCount =
                positionCount
                    ?: throw Util.missingProperty(
                        "positionCount",
                        "positionCount",
                        reader,
                    ),
            stopType =
                stopType
                    ?: throw Util.missingProperty(
                        "stopType",
                        "stopType",
                        reader,
                    ),
            distance =
                distance
                    ?: throw Util.missingProperty(
                        "distance",
                        "distance",
                        reader,
                    ),
            cheating =
                cheating
                    ?: throw Util.missingProperty(
                        "cheating",
                        "cheating",
                        reader,
                    ),
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: StopData?,
    ) {
        // Without a nullSafe() wrapper, writing a null StopData ends here with a
        // NullPointerException.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Every key is written, always in this order, independent of the order seen on input.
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

    /**
     * A capacity of 30 matches "GeneratedJsonAdapter(StopData)": 21 + 8 + 1 characters.
     */
    override fun toString(): String =
        buildString(30) {
            this.append("GeneratedJsonAdapter(").append("StopData")
                .append(')')
        }
}
