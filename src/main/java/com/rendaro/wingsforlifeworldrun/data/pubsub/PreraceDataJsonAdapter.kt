/*
 * Converts PreraceData to and from JSON. fromJson collects the four keys in any order and records
 * in a mask whether time, the only parameter with a default, was present. When time is present, it
 * calls the constructor directly. Otherwise it looks up the defaults constructor, caches it in
 * constructorRef and calls it, so time falls back to its default. toJson writes all four keys.
 */
package com.rendaro.wingsforlifeworldrun.data.pubsub

import bh.b_2
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import zg.m_2
import zg.o_2

class PreraceDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PreraceData>() {
    /**
     * Index order sets the when branches below: 0 globalStartTime, 1 time, 2 position, 3 extra.
     */
    val options: JsonReader.Options = JsonReader.Options.of("globalStartTime",
        "time", "position", "extra")
    val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "globalStartTime")
    val listAdapter: JsonAdapter<List<Double>> = moshi.adapter(
        o_2.e(
            List::class.java,
            Double::class.javaObjectType
        ), emptySet(), "position")
    val extraDataAdapter: JsonAdapter<ExtraData> = moshi.adapter(ExtraData::class.java, emptySet(), "extra")
    @Volatile
    var constructorRef: Constructor<PreraceData>? = null
    override fun toString(): String = "GeneratedJsonAdapter(PreraceData)"

    override fun fromJson(reader: JsonReader): PreraceData {
        reader.beginObject()
        // Only bit 1, time's constructor position, is ever cleared.
        var mask0 = -1
        // globalStartTime starts null because it has no default, so its absence surfaces when the
        // object is built; time starts at 0 only to fill a slot.
        var globalStartTime: Long? = null
        var time: Long? = 0L
        var position: List<Double>? = null
        var extra: ExtraData? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // A JSON null in any of these fields throws b_2.p's error rather than storing
                // null.
                0 -> globalStartTime = longAdapter.fromJson(reader) ?:
                        throw b_2.p("globalStartTime", "globalStartTime", reader)
                1 -> {
                    time = longAdapter.fromJson(reader) ?:
                            throw b_2.p("time", "time", reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> position = listAdapter.fromJson(reader) ?:
                        throw b_2.p("position", "position", reader)
                3 -> extra = extraDataAdapter.fromJson(reader) ?:
                        throw b_2.p("extra", "extra", reader)
            }
        }
        reader.endObject()
        // -1 with bit 1 cleared is 0xfffffffd, which is -3, so this branch runs exactly when time
        // was read.
        return if (mask0 == -3) {
            // All parameters with defaults are set, invoke the constructor directly
            PreraceData(
                globalStartTime = globalStartTime ?: throw b_2.i("globalStartTime",
                    "globalStartTime", reader),
                time = time!!,
                position = position ?: throw b_2.i("position", "position", reader),
                extra = extra ?: throw b_2.i("extra", "extra", reader)
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor = constructorRef ?: PreraceData::class.java.getDeclaredConstructor(
                Long::class.javaPrimitiveType,
                Long::class.javaPrimitiveType,
                List::class.java,
                ExtraData::class.java,
                Int::class.javaPrimitiveType,
                b_2.c
            ).also { constructorRef = it }
            // time here is the 0L placeholder, and the set bit 1 in mask0 makes the constructor
            // use its default current time in seconds; arguments are evaluated before the call, so
            // missing required fields throw b_2.i's error first.
            localConstructor.newInstance(
                globalStartTime ?: throw b_2.i("globalStartTime", "globalStartTime", reader),
                time,
                position ?: throw b_2.i("position", "position", reader),
                extra ?: throw b_2.i("extra", "extra", reader),
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: m_2, value: PreraceData?) {
        // Null values are rejected; any other value writes all four keys, including time.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.b()
        writer.A("globalStartTime")
        longAdapter.toJson(writer, value.globalStartTime)
        writer.A("time")
        longAdapter.toJson(writer, value.time)
        writer.A("position")
        listAdapter.toJson(writer, value.position)
        writer.A("extra")
        extraDataAdapter.toJson(writer, value.extra)
        writer.m()
    }
}
