/*
 * Converts HelloData to and from a JSON object whose keys equal the property names. fromJson
 * matches keys against options and stores each of the five values in a nullable local. It
 * delegates the three nested objects to adapters obtained from Moshi at construction, and only
 * after closing the object does it check that every value arrived. toJson writes the five keys in
 * a fixed order.
 */
package com.rendaro.wingsforlifeworldrun.model.pubsub

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class HelloDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<HelloData>() {
    /**
     * This key order fixes the indices 0 to 4 that the when in fromJson relies on.
     */
    private val options: JsonReader.Options =
            JsonReader.Options.of("globalStartTime", "time", "app", "device", "extra")

    /**
     * One primitive long adapter serves both globalStartTime and time.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
            emptySet(), "globalStartTime")

    /**
     * The nested objects are read and written by whatever adapters Moshi holds for these types, so
     * their JSON shape is decided there.
     */
    private val appInformationAdapter: JsonAdapter<AppInformation> =
            moshi.adapter(AppInformation::class.java, emptySet(), "app")

    private val deviceInformationAdapter: JsonAdapter<DeviceInformation> =
            moshi.adapter(DeviceInformation::class.java, emptySet(), "device")

    private val extraDataAdapter: JsonAdapter<ExtraData> =
            moshi.adapter(ExtraData::class.java, emptySet(), "extra")

    /**
     * 31 is the exact length of the built text: 21 for the prefix, 9 for HelloData and 1 for the
     * closing parenthesis.
     */
    override fun toString(): String = buildString(31) {
            append("GeneratedJsonAdapter(").append("HelloData").append(')')
        }

    /**
     * All five keys are required. A null value fails at once with unexpectedNull, and an absent
     * key fails with missingProperty once the object is closed. A repeated key overwrites the
     * earlier value, so the last one wins.
     */
    override fun fromJson(reader: JsonReader): HelloData {
        var globalStartTime: Long? = null
        var time: Long? = null
        var app: AppInformation? = null
        var device: DeviceInformation? = null
        var extra: ExtraData? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    globalStartTime = longAdapter.fromJson(reader)
                    if (globalStartTime == null) {
                            throw Util.unexpectedNull("globalStartTime", "globalStartTime",
                            reader)
                        }
                }
                1 -> {
                    time = longAdapter.fromJson(reader)
                    if (time == null) {
                            throw Util.unexpectedNull("time", "time", reader)
                        }
                }
                2 -> {
                    app = appInformationAdapter.fromJson(reader)
                    if (app == null) {
                            throw Util.unexpectedNull("app", "app", reader)
                        }
                }
                3 -> {
                    device = deviceInformationAdapter.fromJson(reader)
                    if (device == null) {
                            throw Util.unexpectedNull("device", "device", reader)
                        }
                }
                4 -> {
                    extra = extraDataAdapter.fromJson(reader)
                    if (extra == null) {
                            throw Util.unexpectedNull("extra", "extra", reader)
                        }
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Any key outside options is skipped together with its whole value, so extra
                    // keys never fail the read.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, an object with globalStartTime, time, app and device but no "extra" reaches
        // this point with extra still null and throws missingProperty for extra.
        return HelloData(
            globalStartTime = globalStartTime ?: throw
            Util.missingProperty("globalStartTime", "globalStartTime", reader),
            time = time ?: throw Util.missingProperty("time", "time",
                    reader),
            app = app ?: throw Util.missingProperty("app", "app", reader),
            device = device ?: throw Util.missingProperty("device", "device", reader),
            extra = extra ?: throw Util.missingProperty("extra", "extra", reader)
        )
    }

    /**
     * A null HelloData is refused; wrap this adapter with nullSafe() to accept one. All five
     * properties are non-null, so every key is written each time.
     */
    override fun toJson(writer: JsonWriter, value_: HelloData?) {
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to " +
                "write nullable values.")
        writer.beginObject()
        writer.name("globalStartTime")
        longAdapter.toJson(writer, value_.globalStartTime)
        writer.name("time")
        longAdapter.toJson(writer, value_.time)
        writer.name("app")
        appInformationAdapter.toJson(writer, value_.app)
        writer.name("device")
        deviceInformationAdapter.toJson(writer, value_.device)
        writer.name("extra")
        extraDataAdapter.toJson(writer, value_.extra)
        writer.endObject()
    }
}
