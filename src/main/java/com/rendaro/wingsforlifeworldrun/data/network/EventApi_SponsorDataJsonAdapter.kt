/*
 * Converts between JSON objects and EventApi.SponsorData, which has a name, a url and a logo
 * object, all required. Strings share one adapter. The logo is handed whole to the
 * ThemedPathWrapper adapter that Moshi resolves, both when reading and when writing. fromJson
 * tolerates extra keys and any key order, but it throws on a JSON null or on a field that is still
 * unset when the object ends.
 */
package com.rendaro.wingsforlifeworldrun.data.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class EventApi_SponsorDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<EventApi.SponsorData>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("name", "url", "logo")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter<String>(String::class.java, emptySet(), "name")

    /**
     * Everything inside "logo" is read by this adapter, so a malformed logo fails there with the
     * reader's path pointing into logo.
     */
    private val themedPathWrapperAdapter: JsonAdapter<ThemedPathWrapper> =
        moshi.adapter<ThemedPathWrapper>(ThemedPathWrapper::class.java, emptySet(), "logo")

    override fun fromJson(reader: JsonReader): EventApi.SponsorData {
        var name: String? = null
        var url: String? = null
        var logo: ThemedPathWrapper? = null
        reader.beginObject()
        // Each pass consumes one name and its value. An empty object {} ends the loop at once and
        // then fails on name.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> name = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("name", "name", reader)
                1 -> url = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("url", "url", reader)
                2 -> logo = themedPathWrapperAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("logo", "logo", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // Must come before the checks below so that the reader is positioned after this sponsor,
        // which matters when a list adapter reads several in a row.
        reader.endObject()
        return EventApi.SponsorData(
            name = name ?: throw Util.missingProperty("name", "name", reader),
            url = url ?: throw Util.missingProperty("url", "url", reader),
            logo = logo ?: throw Util.missingProperty("logo", "logo", reader)
        )
    }

    /**
     * Writes name, url and logo in that order, whatever order the source JSON used.
     */
    override fun toJson(writer: JsonWriter, value: EventApi.SponsorData?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("url")
        stringAdapter.toJson(writer, value.url)
        writer.name("logo")
        themedPathWrapperAdapter.toJson(writer, value.logo)
        writer.endObject()
    }

    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("EventApi.SponsorData")
            .append(')')
    }
}
