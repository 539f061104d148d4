/*
 * Reads and writes the single-key CatcherCar object, delegating the image value to Moshi's
 * UrlWrapper adapter. The key is required and non-null, so fromJson fails on an explicit null and
 * again if the key never appears.
 */
package com.rendaro.wingsforlifeworldrun.domain.entity

import com.rendaro.wingsforlifeworldrun.data.network.UrlWrapper
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.util.Objects

class CatcherCarJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<CatcherCar>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "catcherCarImage",
        )

    private val catcherCarImageAdapter: JsonAdapter<UrlWrapper> =
        moshi.adapter(
            UrlWrapper::class.java,
            emptySet(),
            "catcherCarImage",
        )

    override fun toString(): String = "GeneratedJsonAdapter(CatcherCar)"

    override fun fromJson(reader: JsonReader): CatcherCar {
        var catcherCarImage: UrlWrapper? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this@CatcherCarJsonAdapter.options)) {
                -1 -> {
                    // Unknown name, skip it
                    reader.skipName()
                    reader.skipValue()
                }
                // An explicit null is rejected as soon as it is read, naming the JSON path.
                0 ->
                    catcherCarImage =
                        this@CatcherCarJsonAdapter.catcherCarImageAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "catcherCarImage",
                                "catcherCarImage",
                                reader,
                            )
            }
        }
        reader.endObject()
        // Reached with null only when "catcherCarImage" never appeared, so the error says missing
        // rather than null.
        return CatcherCar(
            catcherCarImage = catcherCarImage ?: throw Util.missingProperty("catcherCarImage", "catcherCarImage", reader),
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: CatcherCar?,
    ) {
        // requireNonNull throws NullPointerException with this message; callers needing null
        // output wrap the adapter with nullSafe().
        @Suppress("NAME_SHADOWING")
        val value = Objects.requireNonNull(value, "value_ was null! Wrap in .nullSafe() to write nullable values.")

        writer.beginObject()
        writer.name("catcherCarImage")
        catcherCarImageAdapter.toJson(writer, value.catcherCarImage)
        writer.endObject()
    }
}
