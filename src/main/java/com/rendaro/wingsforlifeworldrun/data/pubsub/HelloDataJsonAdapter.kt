/*
 * Reads and writes HelloData as a JSON object, passing each of its five keys to an adapter for
 * that type, which is taken from Moshi when this adapter is built. fromJson collects the values
 * into nullable locals, builds HelloData from the four constructor fields and then sets
 * coordinatorInformation, which lives outside the constructor. Unknown keys are skipped, and the
 * four constructor keys must be present and non-null. toJson writes all five keys, with
 * coordinatorInformation last.
 */
package com.rendaro.wingsforlifeworldrun.data.pubsub

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class HelloDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<HelloData>() {
    /**
     * selectName returns a name's place in this list, which must match branches 0 to 4 in
     * fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("globalStartTime",
        "app",
        "device",
        "extra",
        "coordinatorInformation")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java,
        emptySet(), "globalStartTime")

    private val appInformationAdapter: JsonAdapter<AppInformation> =
        moshi.adapter(AppInformation::class.java, emptySet(), "app")

    private val deviceInformationAdapter: JsonAdapter<DeviceInformation> =
        moshi.adapter(DeviceInformation::class.java, emptySet(), "device")

    private val extraDataAdapter: JsonAdapter<ExtraData> = moshi.adapter(ExtraData::class.java,
        emptySet(), "extra")

    private val coordinatorInformationAdapter: JsonAdapter<HelloData.CoordinatorInformation> = moshi.adapter(HelloData.CoordinatorInformation::class.java,
        emptySet(), "coordinatorInformation")

    override fun fromJson(reader: JsonReader): HelloData {
        var globalStartTime: Long? = null
        var appInformation: AppInformation? = null
        var deviceInformation: DeviceInformation? = null
        var extraData: ExtraData? = null
        // Unlike the other locals, this one may stay null without failing the read.
        var coordinatorInformation: HelloData.CoordinatorInformation? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> globalStartTime = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("globalStartTime", "globalStartTime", reader)
                1 -> appInformation = appInformationAdapter.fromJson(reader) ?: throw Util.unexpectedNull("app", "app", reader)
                2 -> deviceInformation = deviceInformationAdapter.fromJson(reader) ?: throw Util.unexpectedNull("device", "device", reader)
                3 -> extraData = extraDataAdapter.fromJson(reader) ?: throw Util.unexpectedNull("extra", "extra", reader)
                4 -> coordinatorInformation = coordinatorInformationAdapter.fromJson(reader) ?: throw Util.unexpectedNull("coordinatorInformation", "coordinatorInformation", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // The closing brace is consumed before any check, so a missing key is reported only after
        // the whole object has been read.
        reader.endObject()
        // globalStartTime, app, device and extra are checked in that order, so the first absent
        // one is the one reported by missingProperty.
        return HelloData(
            globalStartTime = globalStartTime ?: throw Util.missingProperty("globalStartTime", "globalStartTime", reader),
            app = appInformation ?: throw Util.missingProperty("app", "app", reader),
            device = deviceInformation ?: throw Util.missingProperty("device", "device", reader),
            extra = extraData ?: throw Util.missingProperty("extra", "extra", reader)
        ).apply {
            // Without the key, the local is null and HelloData's default empty instance stays.
            // With "coordinatorInformation": {}, the instance read by its adapter replaces it.
            this.coordinatorInformation = coordinatorInformation ?: this.coordinatorInformation
        }
    }

    override fun toJson(writer: JsonWriter, value: HelloData?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("globalStartTime")
        longAdapter.toJson(writer, value.globalStartTime)
        writer.name("app")
        appInformationAdapter.toJson(writer, value.app)
        writer.name("device")
        deviceInformationAdapter.toJson(writer, value.device)
        writer.name("extra")
        extraDataAdapter.toJson(writer, value.extra)
        writer.name("coordinatorInformation")
        // This key is written even when it still holds the default, so the output always carries
        // it.
        coordinatorInformationAdapter.toJson(writer, value.coordinatorInformation)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(HelloData)"
    }
}
