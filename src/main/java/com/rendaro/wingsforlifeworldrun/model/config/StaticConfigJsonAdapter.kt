/*
 * Reads and writes StaticConfig as a JSON object whose single key, communityEvent, holds a
 * MeetupStaticConfig handled by an adapter from Moshi. The JSON key differs from the Kotlin
 * property name. For that reason, options and the writer use communityEvent, while error reports
 * name both. A missing key or an explicit null makes parsing fail, and other keys are skipped.
 */
package com.rendaro.wingsforlifeworldrun.model.config

import com.rendaro.wingsforlifeworldrun.model.connect.MeetupStaticConfig
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class StaticConfigJsonAdapter(moshi: Moshi) : JsonAdapter<StaticConfig>() {
    private val options: JsonReader.Options

    private val meetupStaticConfigAdapter: JsonAdapter<MeetupStaticConfig>

    init {
        // Uses the JSON key, not the property name, and index 0 here is the case matched in
        // fromJson.
        options = JsonReader.Options.of("communityEvent")
        meetupStaticConfigAdapter = moshi.adapter(MeetupStaticConfig::class.java, emptySet(), "meetupStaticConfig")
    }

    override fun fromJson(reader: JsonReader): StaticConfig {
        reader.beginObject()
        var meetupStaticConfig: MeetupStaticConfig? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    meetupStaticConfig = meetupStaticConfigAdapter.fromJson(reader)
                    if (meetupStaticConfig == null) {
                        // Both names are passed so the exception shows the Kotlin property
                        // meetupStaticConfig and the JSON key communityEvent.
                        throw Util.unexpectedNull("meetupStaticConfig",
                            "communityEvent", reader)
                    }
                }
            }
        }
        reader.endObject()
        if (meetupStaticConfig == null) {
            throw Util.missingProperty("meetupStaticConfig", "communityEvent",
                reader)
        }
        return StaticConfig(
            meetupStaticConfig = meetupStaticConfig
        )
    }

    override fun toJson(writer: JsonWriter, value_: StaticConfig?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        // Writes under the JSON key so that fromJson can read the output back.
        writer.name("communityEvent")
        meetupStaticConfigAdapter.toJson(writer, value_.meetupStaticConfig)
        writer.endObject()
    }

    override fun toString(): String {
        return buildString(34) { append("GeneratedJsonAdapter(").append("StaticConfig").append(')') }
    }
}
