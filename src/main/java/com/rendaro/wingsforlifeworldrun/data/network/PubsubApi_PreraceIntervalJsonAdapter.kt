/*
 * Converts PubsubApi.PreraceInterval, an object of three optional numbers, to and from JSON, using
 * a single Double adapter for all of them. Keys may arrive in any order: unknown ones are skipped,
 * a repeated one keeps its last value, and a missing one leaves its field null.
 */
package com.rendaro.wingsforlifeworldrun.data.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class PubsubApi_PreraceIntervalJsonAdapter(moshi: Moshi) : JsonAdapter<PubsubApi.PreraceInterval>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("timeToGuntime", "minTimeDiff", "minDistanceDiff")
    /**
     * Requested with the field name timeToGuntime but also used for minTimeDiff and
     * minDistanceDiff. An integer such as 30 decodes as 30.0.
     */
    private val doubleAdapter: JsonAdapter<Double> =
        moshi.adapter(java.lang.Double::class.java, emptySet(), "timeToGuntime")

    override fun fromJson(reader: JsonReader): PubsubApi.PreraceInterval {
        var timeToGuntime: Double? = null
        var minTimeDiff: Double? = null
        var minDistanceDiff: Double? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> timeToGuntime = doubleAdapter.fromJson(reader)
                1 -> minTimeDiff = doubleAdapter.fromJson(reader)
                2 -> minDistanceDiff = doubleAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The arguments are positional, so they must stay in the constructor's parameter order.
        // Swapping minTimeDiff and minDistanceDiff here would still compile and would silently
        // exchange the values.
        return PubsubApi.PreraceInterval(timeToGuntime, minTimeDiff, minDistanceDiff)
    }

    override fun toJson(writer: JsonWriter, value: PubsubApi.PreraceInterval?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("timeToGuntime")
        doubleAdapter.toJson(writer, value.timeToGuntime)
        writer.name("minTimeDiff")
        doubleAdapter.toJson(writer, value.minTimeDiff)
        writer.name("minDistanceDiff")
        doubleAdapter.toJson(writer, value.minDistanceDiff)
        writer.endObject()
    }

    override fun toString() = "GeneratedJsonAdapter(PubsubApi.PreraceInterval)"
}
