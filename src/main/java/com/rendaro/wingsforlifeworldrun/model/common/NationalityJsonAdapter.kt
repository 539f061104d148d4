/*
 * Converts Nationality to and from JSON, using one shared String adapter for both fields. fromJson
 * accepts keys in any order, skips unknown ones, and leaves any missing key null, so an empty
 * object yields Nationality(null, null). toJson writes both keys, iso2 first.
 */
package com.rendaro.wingsforlifeworldrun.model.common

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class NationalityJsonAdapter(moshi: Moshi) : JsonAdapter<Nationality>() {
    /**
     * selectName returns 0 for iso2, 1 for ioc, and -1 for any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("iso2", "ioc")

    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "iso2")


    override fun toString(): String =
        "GeneratedJsonAdapter(Nationality)".let {
            @Suppress("ConvertToStringTemplate")
            buildString(33) { append(it) }
        }

    override fun fromJson(reader: JsonReader): Nationality? {
        var iso2: String? = null
        var ioc: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> iso2 = stringAdapter.fromJson(reader)
                1 -> ioc = stringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // No key is required, so there is no missing-property check once the object closes.
        reader.endObject()

        return Nationality(
            iso2,
            ioc,
        )
    }

    override fun toJson(writer: JsonWriter, value: Nationality?) {
        // Null is rejected instead of being written; use nullSafe() to allow it.
        if (value == null) throw NullPointerException(
            "value_ was null! Wrap in .nullSafe() to write nullable values."
        )
        writer.beginObject()
        writer.name("iso2")
        stringAdapter.toJson(writer, value.iso2)

        writer.name("ioc")
        stringAdapter.toJson(writer, value.ioc)
        writer.endObject()
    }
}
