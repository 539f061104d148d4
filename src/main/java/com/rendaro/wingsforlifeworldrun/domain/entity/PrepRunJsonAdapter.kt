/*
 * Reads and writes PrepRun, whose single "demoVideo" property is a required UrlWrapper handled by
 * a UrlWrapper adapter from Moshi. fromJson can reject input in two places. An explicit JSON null
 * for "demoVideo" fails at once inside the loop. A key that never appears fails after endObject,
 * when the constructor argument is built. Unknown keys are skipped.
 */
package com.rendaro.wingsforlifeworldrun.domain.entity

import com.rendaro.wingsforlifeworldrun.data.network.UrlWrapper
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PrepRunJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PrepRun>() {
    private val options: JsonReader.Options = JsonReader.Options.of("demoVideo")

    private val urlWrapperAdapter: JsonAdapter<UrlWrapper> = moshi.adapter(UrlWrapper::class.java,
      emptySet(), "demoVideo")

    override fun toString(): String = buildString(31) {
        append("GeneratedJsonAdapter(").append("PrepRun").append(')')
    }

    override fun fromJson(reader: JsonReader): PrepRun {
        var demoVideo: UrlWrapper? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    demoVideo = urlWrapperAdapter.fromJson(reader)
                    // For input such as {"demoVideo": null}, Moshi's Util builds a
                    // JsonDataException that carries the property name and the reader's current
                    // path.
                    if (demoVideo == null) {
                        throw Util.unexpectedNull("demoVideo", "demoVideo", reader)
                    }
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // demoVideo can still be null here only when the key never appeared, so this
        // missing-property error stays distinct from the explicit-null error above.
        return PrepRun(
            demoVideo = demoVideo ?: throw Util.missingProperty("demoVideo", "demoVideo", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: PrepRun?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("demoVideo")
        urlWrapperAdapter.toJson(writer, value.demoVideo)
        writer.endObject()
    }
}
