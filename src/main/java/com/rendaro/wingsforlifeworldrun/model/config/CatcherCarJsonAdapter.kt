/*
 * Converts CatcherCar to and from a JSON object with the single key catcherCarImage, whose value
 * goes to the UrlWrapper adapter that Moshi supplies. Unknown keys are skipped. An absent or null
 * image leaves the field null.
 */
package com.rendaro.wingsforlifeworldrun.model.config

import com.rendaro.wingsforlifeworldrun.model.common.UrlWrapper
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class CatcherCarJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<CatcherCar>() {

    private val options: JsonReader.Options = JsonReader.Options.of("catcherCarImage")
    /**
     * This adapter is resolved once, when this adapter is built, and every nested read and write
     * goes through it.
     */
    private val urlWrapperAdapter: JsonAdapter<UrlWrapper?> = moshi.adapter(
        UrlWrapper::class.java,
        emptySet(),
        "catcherCarImage",
    )

    override fun fromJson(reader: JsonReader): CatcherCar? {
        var catcherCarImage: UrlWrapper? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> catcherCarImage = urlWrapperAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return CatcherCar(
            catcherCarImage = catcherCarImage,
        )
    }

    /**
     * Throws only when the CatcherCar itself is null; a null image inside it is passed on to
     * urlWrapperAdapter.
     */
    override fun toJson(writer: JsonWriter, value_: CatcherCar?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("catcherCarImage")
        urlWrapperAdapter.toJson(writer, value_.catcherCarImage)
        writer.endObject()
    }

    /**
     * Capacity 32 is 21 + 10 + 1, the exact length of the result.
     */
    override fun toString(): String = buildString(capacity = 32) {
        append("GeneratedJsonAdapter(").append("CatcherCar").append(')')
    }
}
