/*
 * Converts the hero image JSON object to and from HeroImage, decoding both required paths with one
 * shared PathWrapper delegate.
 */
package com.rendaro.wingsforlifeworldrun.domain.entity

import com.rendaro.wingsforlifeworldrun.data.network.PathWrapper
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class HeroImageJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<HeroImage>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "registered",
        "default"
    )

    private val pathWrapperAdapter: JsonAdapter<PathWrapper> =
        moshi.adapter(PathWrapper::class.java, emptySet(), "registered")

    override fun toString(): String = "GeneratedJsonAdapter(HeroImage)"

    /**
     * Both keys are required. An explicit null fails immediately through unexpectedNull. An absent
     * key fails through missingProperty once the object is closed, with registered checked before
     * default. Unknown keys are skipped, and a repeated key keeps its last value.
     */
    override fun fromJson(reader: JsonReader): HeroImage {
        var registered: PathWrapper? = null
        // The JSON key "default" is held in a local named defaultImage and is mapped back to the
        // default property below.
        var defaultImage: PathWrapper? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> registered = pathWrapperAdapter.fromJson(reader)
                    ?: throw unexpectedNull("registered", "registered", reader)
                1 -> defaultImage = pathWrapperAdapter.fromJson(reader)
                    ?: throw unexpectedNull("default", "default", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return HeroImage(
            registered = registered ?: throw missingProperty("registered", "registered", reader),
            default = defaultImage ?: throw missingProperty("default", "default", reader)
        )
    }

    /**
     * Writes registered and then default. A null HeroImage is rejected unless the adapter is
     * wrapped with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value: HeroImage?) {
        if (value == null) {
            throw java.lang.NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("registered")
        pathWrapperAdapter.toJson(writer, value.registered)
        writer.name("default")
        pathWrapperAdapter.toJson(writer, value.default)
        writer.endObject()
    }
}
