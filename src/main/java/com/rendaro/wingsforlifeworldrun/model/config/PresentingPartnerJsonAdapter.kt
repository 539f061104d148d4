/*
 * Reads and writes a PresentingPartner as a JSON object with the keys name, logo, teaser and url.
 * Each value is handed to an adapter that is taken from the Moshi instance once, at construction.
 * The options table fixes the order of those keys, and the indexes that selectName returns in
 * fromJson must match that order. Every property is optional: a key that is absent leaves its
 * field null. toJson writes all four keys back in the same order.
 */
package com.rendaro.wingsforlifeworldrun.model.config

import com.rendaro.wingsforlifeworldrun.model.common.PathWrapper
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class PresentingPartnerJsonAdapter(moshi: Moshi) : JsonAdapter<PresentingPartner>() {
    private val options: JsonReader.Options

    /**
     * Shared by name and url, since both are nullable strings.
     */
    private val stringAdapter: JsonAdapter<String?>

    private val logoAdapter: JsonAdapter<OrientatedLogo?>

    private val teaserAdapter: JsonAdapter<PathWrapper?>

    init {
        options = JsonReader.Options.of("name", "logo", "teaser", "url")
        stringAdapter = moshi.adapter(String::class.java, emptySet(), "name")
        logoAdapter = moshi.adapter(OrientatedLogo::class.java, emptySet(), "logo")
        teaserAdapter = moshi.adapter(PathWrapper::class.java, emptySet(), "teaser")
    }

    override fun fromJson(reader: JsonReader): PresentingPartner {
        reader.beginObject()
        var name: String? = null
        var logo: OrientatedLogo? = null
        var teaser: PathWrapper? = null
        var url: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // A repeated key overwrites the earlier value, so the last occurrence wins.
                0 -> name = stringAdapter.fromJson(reader)
                1 -> logo = logoAdapter.fromJson(reader)
                2 -> teaser = teaserAdapter.fromJson(reader)
                3 -> url = stringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return PresentingPartner(
            name = name,
            logo = logo,
            teaser = teaser,
            url = url
        )
    }

    override fun toJson(writer: JsonWriter, value_: PresentingPartner?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("logo")
        logoAdapter.toJson(writer, value_.logo)
        writer.name("teaser")
        teaserAdapter.toJson(writer, value_.teaser)
        writer.name("url")
        stringAdapter.toJson(writer, value_.url)
        writer.endObject()
    }

    override fun toString(): String {
        return buildString(39) { append("GeneratedJsonAdapter(").append("PresentingPartner").append(')') }
    }
}
