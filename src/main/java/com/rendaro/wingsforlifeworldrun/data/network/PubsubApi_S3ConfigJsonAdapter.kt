/*
 * Converts PubsubApi.S3Config, three optional strings and a nested upload strategy, to and from
 * JSON. The three strings share one String adapter, while uploadStrategy is handed to Moshi's
 * adapter for PubsubApi.UploadStrategy. fromJson scans keys in any order and skips unknown ones.
 * toJson writes the four keys in the order of the options list.
 */
package com.rendaro.wingsforlifeworldrun.data.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class PubsubApi_S3ConfigJsonAdapter(moshi: Moshi) : JsonAdapter<PubsubApi.S3Config>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("region", "bucket", "url", "uploadStrategy")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "region")
    /**
     * uploadStrategy is decoded as a nested value. An exception thrown while reading it propagates
     * out of this fromJson, so one bad inner field fails the whole S3Config.
     */
    private val uploadStrategyAdapter: JsonAdapter<PubsubApi.UploadStrategy> =
        moshi.adapter(PubsubApi.UploadStrategy::class.java, emptySet(), "uploadStrategy")

    override fun fromJson(reader: JsonReader): PubsubApi.S3Config {
        var region: String? = null
        var bucket: String? = null
        var url: String? = null
        var uploadStrategy: PubsubApi.UploadStrategy? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> region = stringAdapter.fromJson(reader)
                1 -> bucket = stringAdapter.fromJson(reader)
                // url is stored exactly as given; nothing here checks that it is a well-formed
                // URL.
                2 -> url = stringAdapter.fromJson(reader)
                3 -> uploadStrategy = uploadStrategyAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Positional call: region, bucket and url are all Strings, so reordering these three would
        // still compile but would mix the values up.
        return PubsubApi.S3Config(region, bucket, url, uploadStrategy)
    }

    override fun toJson(writer: JsonWriter, value: PubsubApi.S3Config?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("region")
        stringAdapter.toJson(writer, value.region)
        writer.name("bucket")
        stringAdapter.toJson(writer, value.bucket)
        writer.name("url")
        stringAdapter.toJson(writer, value.url)
        writer.name("uploadStrategy")
        uploadStrategyAdapter.toJson(writer, value.uploadStrategy)
        writer.endObject()
    }

    override fun toString() = "GeneratedJsonAdapter(PubsubApi.S3Config)"
}
