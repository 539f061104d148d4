/*
 * Converts PubsubApi.UploadStrategy, a flag plus a list of upload intervals, to and from JSON. The
 * flag is finalUpload, and list elements are decoded as PubsubApi.UploadInterval. An absent or
 * null finalUpload stays null rather than defaulting to false.
 */
package com.rendaro.wingsforlifeworldrun.data.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class PubsubApi_UploadStrategyJsonAdapter(moshi: Moshi) : JsonAdapter<PubsubApi.UploadStrategy>() {
    private val options: JsonReader.Options = JsonReader.Options.of("finalUpload", "interval")
    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(java.lang.Boolean::class.java, emptySet(), "finalUpload")
    private val intervalsAdapter: JsonAdapter<List<PubsubApi.UploadInterval>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, PubsubApi.UploadInterval::class.java),
            emptySet(),
            "interval",
        )

    override fun fromJson(reader: JsonReader): PubsubApi.UploadStrategy {
        var finalUpload: Boolean? = null
        var interval: List<PubsubApi.UploadInterval>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> finalUpload = booleanAdapter.fromJson(reader)
                // Each array element is decoded as an interval. An empty array gives an empty
                // list, and a missing key gives null.
                1 -> interval = intervalsAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return PubsubApi.UploadStrategy(finalUpload, interval)
    }

    override fun toJson(writer: JsonWriter, value: PubsubApi.UploadStrategy?) {
        if (value == null) {
            // A null root value is rejected with a NullPointerException, so a nullable strategy
            // must be written through nullSafe() on this adapter.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("finalUpload")
        booleanAdapter.toJson(writer, value.finalUpload)
        writer.name("interval")
        intervalsAdapter.toJson(writer, value.interval)
        writer.endObject()
    }

    override fun toString() = "GeneratedJsonAdapter(PubsubApi.UploadStrategy)"
}
