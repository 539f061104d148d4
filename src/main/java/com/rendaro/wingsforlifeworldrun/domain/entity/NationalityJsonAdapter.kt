/*
 * Moshi adapter that reads and writes a Nationality as a JSON object with the keys iso2, ioc and
 * name. fromJson walks the object key by key, matching names against a prebuilt options table. It
 * rejects JSON null on any key, throws if a key never appears, and skips unknown keys. toJson
 * writes the three keys in fixed order, all through one shared String adapter.
 */
package com.rendaro.wingsforlifeworldrun.domain.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class NationalityJsonAdapter(moshi: Moshi) : JsonAdapter<Nationality>() {
  private val options: JsonReader.Options = JsonReader.Options.of("iso2", "ioc", "name")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "iso2")

  override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("Nationality").append(')') }

  override fun fromJson(reader: JsonReader): Nationality {
    var iso2: String? = null
    var ioc: String? = null
    var name: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the key's index in options (0 iso2, 1 ioc, 2 name), or -1 for a key not
      // listed; an unlisted key must have both its name and its value skipped to keep the reader
      // aligned.
      when (reader.selectName(options)) {
        0 -> iso2 = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("iso2", "iso2",
            reader)
        1 -> ioc = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("ioc", "ioc",
            reader)
        2 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
            reader)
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

  override fun toJson(writer: JsonWriter, value: Nationality?) {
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
}
