/*
 * Reads and writes PrepRun as a JSON object whose one known key, demoVideo, is handed to a
 * UrlWrapper adapter from Moshi. During reading, the nested value is parsed by that adapter and
 * other keys are skipped. A missing key leaves demoVideo null. Writing always emits demoVideo and
 * leaves its form to the delegate.
 */
package com.rendaro.wingsforlifeworldrun.model.config

import com.rendaro.wingsforlifeworldrun.model.common.UrlWrapper
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class PrepRunJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<PrepRun>() {
    private val options: JsonReader.Options = JsonReader.Options.of("demoVideo")

    /**
     * This adapter is resolved once per PrepRunJsonAdapter and then reused for every read and
     * write.
     */
    private val demoVideoAdapter: JsonAdapter<UrlWrapper?> = moshi.adapter(UrlWrapper::class.java,
            emptySet(), "demoVideo")

    override fun fromJson(reader: JsonReader): PrepRun {
        reader.beginObject()
        var demoVideo: UrlWrapper? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> demoVideo = demoVideoAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return PrepRun(
            demoVideo = demoVideo,
        )
    }

    override fun toJson(writer: JsonWriter, value: PrepRun?) {
        // Callers that hold a nullable PrepRun must use nullSafe, because a null value throws
        // here.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("demoVideo")
        demoVideoAdapter.toJson(writer, value.demoVideo)
        writer.endObject()
    }

    /**
     * The capacity is 29, which is 21 + 7 + 1 for the prefix, the name "PrepRun" and the closing
     * parenthesis.
     */
    override fun toString(): String = buildString(29) {
        append("GeneratedJsonAdapter(").append("PrepRun").append(')')
    }
}
