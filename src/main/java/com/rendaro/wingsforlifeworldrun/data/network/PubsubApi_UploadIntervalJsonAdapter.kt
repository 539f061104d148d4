/*
 * Converts PubsubApi.UploadInterval, two optional numbers and a date string, to and from JSON. One
 * Double adapter serves both minDistanceBetweenUpload and validAfterDistance, and validAfterDate
 * is kept as unparsed text. Reading accepts keys in any order, skips unknown ones and leaves
 * missing fields null. Writing always emits the three keys in the order of the options list.
 */
package com.rendaro.wingsforlifeworldrun.data.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class PubsubApi_UploadIntervalJsonAdapter(moshi: Moshi) : JsonAdapter<PubsubApi.UploadInterval>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("minDistanceBetweenUpload", "validAfterDate", "validAfterDistance")
    private val doubleAdapter: JsonAdapter<Double> =
        moshi.adapter(java.lang.Double::class.java, emptySet(), "minDistanceBetweenUpload")
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "validAfterDate")

    override fun fromJson(reader: JsonReader): PubsubApi.UploadInterval {
        var minDistanceBetweenUpload: Double? = null
        var validAfterDate: String? = null
        var validAfterDistance: Double? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A whole number like 500 is read as 500.0. A JSON null gives null, because the
                // boxed Double adapter is null-safe.
                0 -> minDistanceBetweenUpload = doubleAdapter.fromJson(reader)
                1 -> validAfterDate = stringAdapter.fromJson(reader)
                2 -> validAfterDistance = doubleAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Positional call: the two Double arguments sit on either side of the String, so swapping
        // the first and third would still compile and would exchange the distances.
        return PubsubApi.UploadInterval(minDistanceBetweenUpload, validAfterDate, validAfterDistance)
    }

    override fun toJson(writer: JsonWriter, value: PubsubApi.UploadInterval?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("minDistanceBetweenUpload")
        doubleAdapter.toJson(writer, value.minDistanceBetweenUpload)
        writer.name("validAfterDate")
        stringAdapter.toJson(writer, value.validAfterDate)
        writer.name("validAfterDistance")
        doubleAdapter.toJson(writer, value.validAfterDistance)
        writer.endObject()
    }

    override fun toString() = "GeneratedJsonAdapter(PubsubApi.UploadInterval)"
}
