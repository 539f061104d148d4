/*
 * Converts between JSON objects and EventApi.CountryData for Moshi, and all three fields, iso2,
 * ioc and name, must be present and non-null. fromJson reads the object once. It matches each key
 * against the precomputed options and stores the value in a nullable local, then builds the value
 * only after the object is closed. toJson writes the same three fields back in a fixed order. One
 * String adapter serves every field.
 */
package com.rendaro.wingsforlifeworldrun.data.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class EventApi_CountryDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<EventApi.CountryData>() {
    /**
     * selectName returns a matched name's index in this list, so this order must stay in step with
     * the numbered when branches in fromJson.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("iso2", "ioc", "name")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter<String>(String::class.java, emptySet(), "iso2")

    override fun fromJson(reader: JsonReader): EventApi.CountryData {
        var iso2: String? = null
        var ioc: String? = null
        var name: String? = null
        // A JSON null throws at once, for example {"iso2":null}, while an absent key throws only
        // after the whole object has been read.
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> iso2 = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("iso2", "iso2", reader)
                1 -> ioc = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("ioc", "ioc", reader)
                2 -> name = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("name", "name", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The checks run in argument order, so {"iso2":"AT","name":"Austria"} fails on ioc, and a
        // repeated key keeps its last value.
        return EventApi.CountryData(
            iso2 = iso2 ?: throw Util.missingProperty("iso2", "iso2", reader),
            ioc = ioc ?: throw Util.missingProperty("ioc", "ioc", reader),
            name = name ?: throw Util.missingProperty("name", "name", reader)
        )
    }

    /**
     * Moshi's nullSafe wrapper writes a JSON null itself and never reaches this method with null.
     */
    override fun toJson(writer: JsonWriter, value: EventApi.CountryData?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("iso2")
        stringAdapter.toJson(writer, value.iso2)
        writer.name("ioc")
        stringAdapter.toJson(writer, value.ioc)
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.endObject()
    }

    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("EventApi.CountryData").append(')')
    }
}
