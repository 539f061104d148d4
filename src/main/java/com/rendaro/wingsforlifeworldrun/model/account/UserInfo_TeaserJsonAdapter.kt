/*
 * Converts between JSON teaser objects and UserInfo.Teaser. Unlike the other account adapters,
 * every key here is optional and may be null. fromJson leaves any absent or null key as null and
 * never throws for a missing field, though malformed values still fail inside the delegates. Three
 * delegates cover six fields: layout, headline and bodyText share a String adapter, and image and
 * logo share a PathWrapper adapter.
 */
package com.rendaro.wingsforlifeworldrun.model.account

import com.rendaro.wingsforlifeworldrun.model.common.PathWrapper
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class UserInfo_TeaserJsonAdapter(moshi: Moshi) : JsonAdapter<UserInfo.Teaser>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("layout", "headline", "bodyText", "image", "logo", "cta")

    private val layoutAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "layout")

    private val imageAdapter: JsonAdapter<PathWrapper?> =
        moshi.adapter(PathWrapper::class.java, emptySet(), "image")

    /**
     * Nested cta objects are decoded by whatever adapter the Moshi instance supplies for
     * UserInfo.Cta; if that is UserInfo_CtaJsonAdapter, a cta missing text, link or target makes
     * the whole teaser fail.
     */
    private val ctaAdapter: JsonAdapter<UserInfo.Cta?> =
        moshi.adapter(UserInfo.Cta::class.java, emptySet(), "cta")

    override fun toString(): String =
            buildString(37) { append("GeneratedJsonAdapter(" + "UserInfo.Teaser" + ')') }

    override fun fromJson(reader: JsonReader): UserInfo.Teaser {
        var layout: String? = null
        var headline: String? = null
        var bodyText: String? = null
        var image: PathWrapper? = null
        var logo: PathWrapper? = null
        var cta: UserInfo.Cta? = null

        reader.beginObject()
        // Keys may arrive in any order and may repeat; the last occurrence wins, and unknown keys
        // are skipped with their values.
        while (reader.hasNext()) when (reader.selectName(this.options)) {
            -1 -> {
                // unknown name: skip it together with its value
                reader.skipName()
                reader.skipValue()
            }
            0 -> {
                layout = this.layoutAdapter.fromJson(reader)
            }
            1 -> {
                headline = this.layoutAdapter.fromJson(reader)
            }
            2 -> {
                bodyText = this.layoutAdapter.fromJson(reader)
            }
            3 -> {
                image = this.imageAdapter.fromJson(reader)
            }
            4 -> {
                logo = this.imageAdapter.fromJson(reader)
            }
            5 -> {
                cta = this.ctaAdapter.fromJson(reader)
            }
        }

        reader.endObject()
        // No required checks happen here, so an empty object {} yields a Teaser with all six
        // fields null.
        return UserInfo.Teaser(
                layout = layout,
                headline = headline,
                bodyText = bodyText,
                image = image,
                logo = logo,
                cta = cta
        )
    }

    /**
     * All six keys are written in options order; null values follow the writer's serializeNulls
     * setting, and a null Teaser throws.
     */
    override fun toJson(writer: JsonWriter, value_: UserInfo.Teaser?) {
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("layout")
        this.layoutAdapter.toJson(writer, value_.layout)
        writer.name("headline")
        this.layoutAdapter.toJson(writer, value_.headline)
        writer.name("bodyText")
        this.layoutAdapter.toJson(writer, value_.bodyText)
        writer.name("image")
        this.imageAdapter.toJson(writer, value_.image)
        writer.name("logo")
        this.imageAdapter.toJson(writer, value_.logo)
        writer.name("cta")
        this.ctaAdapter.toJson(writer, value_.cta)
        writer.endObject()
    }
}
