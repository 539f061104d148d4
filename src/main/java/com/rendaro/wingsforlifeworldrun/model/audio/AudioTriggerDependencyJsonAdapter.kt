/*
 * Converts AudioTriggerDependency values to and from JSON objects keyed type, distance, time,
 * start and end. fromJson reads keys in any order and skips unknown ones. It tracks in a bit mask
 * which of the four integer keys appeared. When all four did, it calls the constructor directly;
 * otherwise it calls a reflectively found constructor that takes the mask, so absent parameters
 * get their declared defaults. That constructor is cached in constructorRef, the only state kept
 * between calls, and toJson writes all five keys in a fixed order.
 */
package com.rendaro.wingsforlifeworldrun.model.audio

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AudioTriggerDependencyJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<AudioTriggerDependency>() {
    /**
     * selectName returns a key's position in this list, and the when branches in fromJson are
     * numbered by it, so reordering these names would send values into the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
            "type",
            "distance",
            "time",
            "start",
            "end",
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
            String::class.java,
            emptySet(), "type")

    /**
     * Shared by all four integer keys; the boxed Int type lets a JSON null come back as null
     * instead of failing.
     */
    private val nullableIntegerAdapter: JsonAdapter<Int?> = moshi.adapter(
            Int::class.javaObjectType,
            emptySet(), "distance")

    /**
     * Volatile so a constructor cached by one thread is seen by others; two threads missing at
     * once may both look it up and store it.
     */
    @Volatile
    private var constructorRef: Constructor<AudioTriggerDependency>? = null

    override fun fromJson(reader: JsonReader): AudioTriggerDependency {
        // Starts as all ones; reading distance clears 0x2, time 0x4, start 0x8 and end 0x10, while
        // bit 0x1 for type is never cleared.
        var _mask0 = -1
        return reader.run {beginObject()
                var type: String? = null
                var distance: Int? = null
                var time: Int? = null
                var start: Int? = null
                var end: Int? = null
                while (hasNext()) {
                    when (selectName(options)) {
                        -1 -> {
                            // Unknown name, skip it.
                            skipName()
                            skipValue()
                        }
                        0 -> {
                            type = stringAdapter.fromJson(this)
                                    ?: throw Util.unexpectedNull("type", "type", this)
                        }
                        1 -> {
                            distance = nullableIntegerAdapter.fromJson(this)
                            // The bit is cleared even for an explicit JSON null, so a null given
                            // in the input wins over the parameter's default.
                            _mask0 = _mask0 and (0x2u).inv().toInt()
                        }
                        2 -> {
                            time = nullableIntegerAdapter.fromJson(this)
                            _mask0 = _mask0 and (0x4u).inv().toInt()
                        }
                        3 -> {
                            start = nullableIntegerAdapter.fromJson(this)
                            _mask0 = _mask0 and (0x8u).inv().toInt()
                        }
                        4 -> {
                            end = nullableIntegerAdapter.fromJson(this)
                            _mask0 = _mask0 and (0x10u).inv().toInt()
                        }
                    }
                }
                endObject()
                // 0xffffffe1 is -1 with 0x2|0x4|0x8|0x10 = 0x1e cleared, so this holds only when
                // all four integer keys were present; e.g. input with just type and distance
                // leaves 0xfffffffd and takes the reflective path. A missing type throws
                // missingProperty in either branch.
                if (_mask0 == 0xffffffe1.toInt()) {
                    // All parameters with defaults are set, invoke the constructor directly
                    AudioTriggerDependency(
                            type = type
                                ?: throw Util.missingProperty("type", "type", this),
                            distance = distance,
                            time = time,
                            start = start,
                            end = end
                    )
                } else {
                    // Reflectively invoke the synthetic defaults constructor
                    @Suppress("UNCHECKED_CAST")
                    val localConstructor: Constructor<AudioTriggerDependency> =
                            this@AudioTriggerDependencyJsonAdapter.constructorRef ?:
                            AudioTriggerDependency::class.java.getDeclaredConstructor(String::class.java,
                    Int::class.javaObjectType, Int::class.javaObjectType, Int::class.javaObjectType,
                    Int::class.javaObjectType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                      this@AudioTriggerDependencyJsonAdapter.constructorRef = it }
                    // Bits still set in _mask0 mark parameters to fill with declared defaults, and
                    // the trailing null fills the marker slot; the lookup signature above must
                    // match the class's constructor parameter for parameter.
                    localConstructor.newInstance(
                            type ?:
                            throw Util.missingProperty("type", "type", this),
                            distance,
                            time,
                            start,
                            end,
                            _mask0,
                            null
                    )
                }
            }
    }

    /**
     * Rejects a null value outright; callers needing null output must wrap this adapter with
     * nullSafe().
     */
    override fun toJson(writer: JsonWriter, value: AudioTriggerDependency?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.run {beginObject()
                writer.name("type")
                stringAdapter.toJson(writer, value.type)
                writer.name("distance")
                nullableIntegerAdapter.toJson(writer, value.distance)
                writer.name("time")
                nullableIntegerAdapter.toJson(writer, value.time)
                writer.name("start")
                nullableIntegerAdapter.toJson(writer, value.start)
                writer.name("end")
                nullableIntegerAdapter.toJson(writer, value.end)
                endObject()
            }
    }

    override fun toString(): String = buildString(44) {
            append("GeneratedJsonAdapter(").append("AudioTriggerDependency").append(')') }
}
