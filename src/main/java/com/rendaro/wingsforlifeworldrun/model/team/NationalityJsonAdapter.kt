/*
 * Reads and writes Nationality as a JSON object with the keys iso2, ioc and name, all required
 * strings. One shared string adapter handles every field. fromJson fills a local variable per key
 * and builds Nationality only after the object closes, so key order in the input does not matter.
 * toJson writes the keys back in the fixed order iso2, ioc, name.
 */
package com.rendaro.wingsforlifeworldrun.model.team

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import kotlin.collections.emptySet

class NationalityJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Nationality>() {
    /**
     * selectName returns the index of a key in this list, so the when branches 0, 1 and 2 must
     * stay in the same order as these names.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("iso2",
            "ioc", "name")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "iso2")

    override fun fromJson(reader: JsonReader): Nationality {
        var iso2: String? = null
        var ioc: String? = null
        var name: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null value fails immediately with unexpectedNull; a key that never
                    // appears fails later with missingProperty.
                    iso2 = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("iso2", "iso2",
                            reader)
                }
                1 -> {
                    ioc = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("ioc", "ioc",
                            reader)
                }
                2 -> {
                    name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
                            reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Nationality(
        iso2 = iso2 ?: throw Util.missingProperty("iso2", "iso2", reader),
        ioc = ioc ?: throw Util.missingProperty("ioc", "ioc", reader),
        name = name ?: throw Util.missingProperty("name", "name", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: Nationality?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("iso2")
        stringAdapter.toJson(writer, value_.iso2)
        writer.name("ioc")
        stringAdapter.toJson(writer, value_.ioc)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.endObject()
    }

    /**
     * 33 equals the built length: 21 + 11 + 1.
     */
    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(").append("Nationality").append(')')
    }
}
