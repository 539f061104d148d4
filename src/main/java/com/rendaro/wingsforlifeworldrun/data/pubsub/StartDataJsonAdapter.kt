/*
 * Converts StartData to and from a JSON object, handing each field to a child adapter fetched from
 * Moshi once at construction. fromJson accepts keys in any order and skips unknown ones. It then
 * builds StartData directly when "time" was present, or through the reflective default-argument
 * constructor cached in constructorRef when it was absent. toJson writes all five keys in a fixed
 * order.
 */
package com.rendaro.wingsforlifeworldrun.data.pubsub

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class StartDataJsonAdapter(moshi: Moshi) : JsonAdapter<StartData>() {
    /**
     * Key order fixes the indices selectName returns, so it must match the 0 to 4 branches in
     * fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("globalStartTime",
            "time", "position", "ccProfile", "extra")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
            emptySet(), "globalStartTime")

    private val positionAdapter: JsonAdapter<List<Double>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, Double::class.javaObjectType),
            emptySet(), "position")

    private val ccProfileAdapter: JsonAdapter<List<List<Long>>> =
            moshi.adapter(Types.newParameterizedType(List::class.java,
            Types.newParameterizedType(List::class.java, Long::class.javaObjectType)),
            emptySet(), "ccProfile")

    private val extraAdapter: JsonAdapter<ExtraData> = moshi.adapter(ExtraData::class.java,
            emptySet(), "extra")

    /**
     * Holds the default-argument constructor once it has been looked up. It is volatile so a
     * lookup done on one thread is seen by others; a race merely repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<StartData>? = null

    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("StartData").append(')') } 

    override fun fromJson(reader: JsonReader): StartData {
        // globalStartTime stays nullable so its absence can be detected. time is a primitive with
        // its own flag because a missing time is allowed and falls back to the class default.
        var globalStartTime: Long? = null
        var time = 0L

        var timeSet = false
        var position: List<Double>? = null
        var ccProfile: List<List<Long>>? = null
        var extra: ExtraData? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null throws unexpectedNull here, unlike an absent key, which is
                // only caught after the loop.
                0 -> globalStartTime = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("globalStartTime", "globalStartTime", reader)
                1 -> {
                    time = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("time", "time", reader)
                    timeSet = true
                }
                2 -> position = positionAdapter.fromJson(reader) ?: throw Util.unexpectedNull("position", "position", reader)
                3 -> ccProfile = ccProfileAdapter.fromJson(reader) ?: throw Util.unexpectedNull("ccProfile", "ccProfile", reader)
                4 -> extra = extraAdapter.fromJson(reader) ?: throw Util.unexpectedNull("extra", "extra", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Bit 1 of the mask stands for the second constructor parameter, time. -3 is binary
        // ...11111101, so bit 1 is clear and the supplied time is used; -1 sets every bit and asks
        // for the default.
        val _mask0 = if (timeSet) -3 else -1
        @Suppress("UNCHECKED_CAST", "DEPRECATION_ERROR")
        return if (_mask0 == -3) {
            StartData(
                    globalStartTime = globalStartTime ?: throw Util.missingProperty("globalStartTime", "globalStartTime", reader),
                    time = time,
                    position = position ?: throw Util.missingProperty("position", "position", reader),
                    ccProfile = ccProfile ?: throw Util.missingProperty("ccProfile", "ccProfile", reader),
                    extra = extra ?: throw Util.missingProperty("extra", "extra", reader)
            )
        } else {
            // The parameter types are the five properties, then the mask int and the marker type,
            // matching Kotlin's synthetic default-argument constructor.
            val localConstructor: Constructor<StartData> = this.constructorRef ?: StartData::class.java.getDeclaredConstructor(Long::class.java,
                    Long::class.java, List::class.java, List::class.java, ExtraData::class.java,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                this.constructorRef = it
            }
            localConstructor.newInstance(
                    globalStartTime ?: throw Util.missingProperty("globalStartTime", "globalStartTime", reader), time,
                    position ?: throw Util.missingProperty("position", "position", reader), ccProfile ?: throw Util.missingProperty("ccProfile", "ccProfile", reader),
                    extra ?: throw Util.missingProperty("extra", "extra", reader),
                    _mask0, null)
        }
    }

    /**
     * A null value throws rather than writing JSON null; wrap the adapter with nullSafe to allow
     * it.
     */
    override fun toJson(writer: JsonWriter, value_: StartData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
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
}
