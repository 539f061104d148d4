/*
 * Converts StartData to and from a JSON object, using one Moshi sub-adapter per property type,
 * each looked up once from the Moshi given to the constructor. fromJson accepts the keys in any
 * order. It keeps each value in a nullable local and builds StartData only after the object
 * closes, so a key that is absent or set to JSON null raises an error. toJson writes the five keys
 * in a fixed order and rejects a null value.
 */
package com.rendaro.wingsforlifeworldrun.model.pubsub

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class StartDataJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<StartData>() {
    /**
     * The order of these strings sets the indices that selectName returns, from globalStartTime as
     * 0 to extra as 4. Reordering them means reordering the when branches in fromJson as well.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "globalStartTime",
            "time",
            "position",
            "ccProfile",
            "extra",
        )

    /**
     * The same Long adapter reads both globalStartTime and time. The name argument only labels
     * errors raised during the lookup.
     */
    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter(
            Long::class.javaPrimitiveType!!,
            emptySet(),
            "globalStartTime",
        )

    /**
     * Double is given as its boxed class because a generic List element type cannot be primitive.
     */
    private val positionAdapter: JsonAdapter<List<Double>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, Double::class.javaObjectType),
            emptySet(),
            "position",
        )

    /**
     * Builds the type List<List<Long>>, so each inner array is read as a list of boxed Long.
     */
    private val ccProfileAdapter: JsonAdapter<List<List<Long>>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                Types.newParameterizedType(List::class.java, Long::class.javaObjectType),
            ),
            emptySet(),
            "ccProfile",
        )

    private val extraAdapter: JsonAdapter<ExtraData> =
        moshi.adapter(
            ExtraData::class.java,
            emptySet(),
            "extra",
        )

    override fun fromJson(reader: JsonReader): StartData {
        var globalStartTime: Long? = null
        var time: Long? = null
        var position: List<Double>? = null
        var ccProfile: List<List<Long>>? = null
        var extra: ExtraData? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the key's index in options, or -1 for a name that is not listed.
            // If a key is repeated, its later value overwrites the one stored earlier.
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null here fails at once through unexpectedNull instead of being
                    // reported later as a missing property.
                    globalStartTime =
                        longAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "globalStartTime",
                                "globalStartTime",
                                reader,
                            )
                }
                1 -> {
                    time =
                        longAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "time",
                                "time",
                                reader,
                            )
                }
                2 -> {
                    position =
                        positionAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "position",
                                "position",
                                reader,
                            )
                }
                3 -> {
                    ccProfile =
                        ccProfileAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "ccProfile",
                                "ccProfile",
                                reader,
                            )
                }
                4 -> {
                    extra =
                        extraAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "extra",
                                "extra",
                                reader,
                            )
                }
                -1 -> {
                    // An unknown key is dropped together with its whole value, however deeply
                    // nested, so extra fields in a message do not stop parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // Consumes the closing brace so the reader is positioned after this object for whatever
        // the caller reads next.
        reader.endObject()
        // Any local still null here means its key never appeared. For {"time":1}, globalStartTime
        // is checked first because the arguments are evaluated in order, so missingProperty names
        // it.
        return StartData(
            globalStartTime =
                globalStartTime
                    ?: throw Util.missingProperty(
                        "globalStartTime",
                        "globalStartTime",
                        reader,
                    ),
            time = time ?: throw Util.missingProperty("time", "time", reader),
            position =
                position
                    ?: throw Util.missingProperty(
                        "position",
                        "position",
                        reader,
                    ),
            ccProfile =
                ccProfile
                    ?: throw Util.missingProperty(
                        "ccProfile",
                        "ccProfile",
                        reader,
                    ),
            extra =
                extra
                    ?: throw Util.missingProperty(
                        "extra",
                        "extra",
                        reader,
                    ),
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: StartData?,
    ) {
        // A null value throws here. Callers that need to write null must wrap this adapter with
        // nullSafe().
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values.",
            )
        }

        // The keys are written in this fixed order, whatever order fromJson read them in.
        writer.beginObject()
        writer.name("globalStartTime")
        longAdapter.toJson(writer, value_.globalStartTime)
        writer.name("time")
        longAdapter.toJson(writer, value_.time)
        writer.name("position")
        positionAdapter.toJson(writer, value_.position)
        writer.name("ccProfile")
        ccProfileAdapter.toJson(writer, value_.ccProfile)
        writer.name("extra")
        extraAdapter.toJson(writer, value_.extra)
        writer.endObject()
    }

    /**
     * A capacity of 31 is exactly the length of "GeneratedJsonAdapter(StartData)": 21 + 9 + 1.
     */
    override fun toString(): String =
        buildString(31) {
            this.append("GeneratedJsonAdapter(").append("StartData")
                .append(')')
        }
}
