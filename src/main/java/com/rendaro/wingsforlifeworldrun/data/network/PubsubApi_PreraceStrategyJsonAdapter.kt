/*
 * Converts PubsubApi.PreraceStrategy, a flag plus a list of prerace intervals, to and from JSON.
 * The flag goes through Moshi's boxed Boolean adapter, so an absent key and a JSON null both leave
 * sendPrerace null rather than false. The interval list is decoded element by element as
 * PubsubApi.PreraceInterval. Writing emits both keys in a fixed order.
 */
package com.rendaro.wingsforlifeworldrun.data.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class PubsubApi_PreraceStrategyJsonAdapter(moshi: Moshi) : JsonAdapter<PubsubApi.PreraceStrategy>() {
    private val options: JsonReader.Options = JsonReader.Options.of("sendPrerace", "interval")
    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(java.lang.Boolean::class.java, emptySet(), "sendPrerace")
    private val intervalsAdapter: JsonAdapter<List<PubsubApi.PreraceInterval>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, PubsubApi.PreraceInterval::class.java),
            emptySet(),
            "interval",
        )

    override fun fromJson(reader: JsonReader): PubsubApi.PreraceStrategy {
        var sendPrerace: Boolean? = null
        // An empty JSON array yields an empty list, while a missing interval key yields null, so
        // callers can see either one.
        var interval: List<PubsubApi.PreraceInterval>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> sendPrerace = booleanAdapter.fromJson(reader)
                1 -> interval = intervalsAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Positional call: the flag must come first and the list second to match the constructor.
        return PubsubApi.PreraceStrategy(sendPrerace, interval)
    }

    override fun toJson(writer: JsonWriter, value: PubsubApi.PreraceStrategy?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("sendPrerace")
        booleanAdapter.toJson(writer, value.sendPrerace)
        writer.name("interval")
        intervalsAdapter.toJson(writer, value.interval)
        writer.endObject()
    }

    override fun toString() = "GeneratedJsonAdapter(PubsubApi.PreraceStrategy)"
}
