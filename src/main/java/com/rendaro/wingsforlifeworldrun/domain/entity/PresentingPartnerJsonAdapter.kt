/*
 * Converts PresentingPartner to and from JSON. "name" and "url" share one String adapter, while
 * "logo" and "teaser" go through OrientatedLogo and PathWrapper adapters. Every property is
 * required. fromJson tracks each one in a nullable local and throws as soon as a present key
 * carries JSON null. Once the object closes, it throws for the first property, in name, logo,
 * teaser, url order, that never appeared. Unknown keys are skipped, and toJson writes the four
 * keys in that same order.
 */
package com.rendaro.wingsforlifeworldrun.domain.entity

import com.rendaro.wingsforlifeworldrun.data.network.PathWrapper
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PresentingPartnerJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PresentingPartner>() {
    private val options: JsonReader.Options = JsonReader.Options.of("name", "logo", "teaser",
      "url")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "name")

    private val orientatedLogoAdapter: JsonAdapter<OrientatedLogo> =
      moshi.adapter(OrientatedLogo::class.java, emptySet(), "logo")

    private val pathWrapperAdapter: JsonAdapter<PathWrapper> =
      moshi.adapter(PathWrapper::class.java, emptySet(), "teaser")

    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("PresentingPartner").append(')')
    }

    override fun fromJson(reader: JsonReader): PresentingPartner {
        // These locals start as null so that a null after the loop means the key was absent; an
        // explicit null never survives, because each branch throws before the loop continues.
        var name: String? = null
        var logo: OrientatedLogo? = null
        var teaser: PathWrapper? = null
        var url: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    name = stringAdapter.fromJson(reader)
                    if (name == null) {
                        throw Util.unexpectedNull("name", "name", reader)
                    }
                }
                1 -> {
                    logo = orientatedLogoAdapter.fromJson(reader)
                    if (logo == null) {
                        throw Util.unexpectedNull("logo", "logo", reader)
                    }
                }
                2 -> {
                    teaser = pathWrapperAdapter.fromJson(reader)
                    if (teaser == null) {
                        throw Util.unexpectedNull("teaser", "teaser", reader)
                    }
                }
                3 -> {
                    url = stringAdapter.fromJson(reader)
                    if (url == null) {
                        throw Util.unexpectedNull("url", "url", reader)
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
        // For example, an object with name, logo and teaser but no url gets through the loop and
        // fails only at the url argument, with a missing-property error instead of an
        // unexpected-null error.
        return PresentingPartner(
            name = name ?: throw Util.missingProperty("name", "name", reader),
            logo = logo ?: throw Util.missingProperty("logo", "logo", reader),
            teaser = teaser ?: throw Util.missingProperty("teaser", "teaser", reader),
            url = url ?: throw Util.missingProperty("url", "url", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: PresentingPartner?) {
        // Only a null PresentingPartner is refused here; its fields are non-null by type, so every
        // child adapter always receives a value.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("logo")
        orientatedLogoAdapter.toJson(writer, value.logo)
        writer.name("teaser")
        pathWrapperAdapter.toJson(writer, value.teaser)
        writer.name("url")
        stringAdapter.toJson(writer, value.url)
        writer.endObject()
    }
}
