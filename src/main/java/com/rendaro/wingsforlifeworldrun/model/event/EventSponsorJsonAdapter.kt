/*
 * Reads and writes EventSponsor as a JSON object with name, url and logo. The loop collects each
 * known key into a local and ignores the rest. The sponsor is built after endObject, where a logo
 * that never appeared raises a missing-property error. name and url share one string adapter, and
 * logo has its own.
 */
package com.rendaro.wingsforlifeworldrun.model.event

import com.rendaro.wingsforlifeworldrun.model.common.ThemedPathWrapper
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/** Moshi adapter for [EventSponsor]; `logo` is required. */
class EventSponsorJsonAdapter(
    moshi: Moshi
) : JsonAdapter<EventSponsor>() {
    private val options: JsonReader.Options = JsonReader.Options.of("name", "url", "logo")
    /**
     * Used for both name and url. The "name" label only affects lookup error messages.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "name")
    private val logoAdapter: JsonAdapter<ThemedPathWrapper> = moshi.adapter(ThemedPathWrapper::class.java, emptySet(), "logo")

    override fun fromJson(reader: JsonReader): EventSponsor {
        var name: String? = null
        var url: String? = null
        var logo: ThemedPathWrapper? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> name = stringAdapter.fromJson(reader)
                1 -> url = stringAdapter.fromJson(reader)
                // There is no null fallback for logo: {"logo":null} throws here, while
                // {"name":"X"} alone gets through the loop and fails when the sponsor is built.
                2 -> logo = logoAdapter.fromJson(reader) ?: throw Util.unexpectedNull("logo", "logo", reader)
                -1 -> {
                    // Skipping the name first is required, because selectName does not consume an
                    // unmatched name.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return EventSponsor(name, url, logo ?: throw Util.missingProperty("logo", "logo", reader))
    }

    override fun toJson(writer: JsonWriter, value: EventSponsor?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name"); stringAdapter.toJson(writer, value.name)
        writer.name("url"); stringAdapter.toJson(writer, value.url)
        // logo is non-null on the model, so the logo adapter never receives null from this call.
        writer.name("logo"); logoAdapter.toJson(writer, value.logo)
        writer.endObject()
    }

    override fun toString(): String = buildString(34) { append("GeneratedJsonAdapter(EventSponsor)") }
}
