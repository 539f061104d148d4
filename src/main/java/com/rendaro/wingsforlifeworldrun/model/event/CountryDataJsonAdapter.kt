/*
 * Parses and writes CountryData as a JSON object with Moshi, using one shared String adapter for
 * all three keys. fromJson maps each key to its index in options and skips unknown keys. A key
 * that is present but holds null is rejected as soon as it is read. After the object closes, any
 * of the three keys that never appeared throws missingProperty, so a partial object never yields a
 * CountryData. toJson throws on a null value and writes the keys in options order.
 */
package com.rendaro.wingsforlifeworldrun.model.event

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class CountryDataJsonAdapter(moshi: Moshi) : JsonAdapter<CountryData>() {

    private val options: JsonReader.Options = JsonReader.Options.of("iso2", "ioc", "name")

    /**
     * One adapter serves all three fields because each one is a non-null String.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "iso2")

    override fun toString(): String =
        buildString(33) { append("GeneratedJsonAdapter(").append("CountryData").append(')') }

    override fun fromJson(reader: JsonReader): CountryData = reader.run {
        var iso2: String? = null
        var ioc: String? = null
        var name: String? = null
        beginObject()
        while (hasNext()) {
            when (selectName(options)) {
                -1 -> {
                    skipName()
                    skipValue()
                }

                // A JSON null fails here with unexpectedNull; a key that is absent is caught later
                // by missingProperty.
                0 -> iso2 = stringAdapter.fromJson(this) ?: throw Util.unexpectedNull(
                    "iso2", "iso2", this
                )

                1 -> ioc = stringAdapter.fromJson(this) ?: throw Util.unexpectedNull(
                    "ioc", "ioc", this
                )

                2 -> name = stringAdapter.fromJson(this) ?: throw Util.unexpectedNull(
                    "name", "name", this
                )
            }
        }
        endObject()
        CountryData(
            iso2 = iso2 ?: throw Util.missingProperty("iso2", "iso2", this),
            ioc = ioc ?: throw Util.missingProperty("ioc", "ioc", this),
            name = name ?: throw Util.missingProperty("name", "name", this),
        )
    }

    override fun toJson(writer: JsonWriter, value_: CountryData?): Unit = writer.run {
        if (value_ == null) throw NullPointerException(
            "value_ was null! Wrap in .nullSafe() to write nullable values."
        )
        beginObject()
        name("iso2")
        stringAdapter.toJson(writer, value_.iso2)
        name("ioc")
        stringAdapter.toJson(writer, value_.ioc)
        name("name")
        stringAdapter.toJson(writer, value_.name)
        endObject()
    }
}
