/*
 * Converts AudioPack.Country to and from a JSON object with the two required string keys name and
 * iso2, rejecting a null or missing value for either.
 */
package com.rendaro.wingsforlifeworldrun.model.audio

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AudioPack_CountryJsonAdapter(
  moshi: Moshi
) : JsonAdapter<AudioPack.Country>() {
  private val options: JsonReader.Options = JsonReader.Options.of("name", "iso2")

  /**
   * Serves both name and iso2, since both are non-null Strings.
   */
  private val nameAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "name")

  override fun fromJson(reader: JsonReader): AudioPack.Country {
    var name: String? = null
    var iso2: String? = null
    reader.beginObject()

    // Keys may come in any order; unknown keys are skipped, and a repeated key overwrites the
    // earlier value.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          name = nameAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
        }

        1 -> {
          iso2 = nameAdapter.fromJson(reader) ?: throw Util.unexpectedNull("iso2", "iso2", reader)
        }

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Both values are checked only after endObject, because their absence cannot be known earlier.
    return AudioPack.Country(
        name = name ?: throw Util.missingProperty("name", "name", reader),
        iso2 = iso2 ?: throw Util.missingProperty("iso2", "iso2", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: AudioPack.Country?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("name")
    nameAdapter.toJson(writer, value.name)
    writer.name("iso2")
    nameAdapter.toJson(writer, value.iso2)
    writer.endObject()
  }

  /**
   * 39 is the exact length of the result: a 21-character prefix, 17 for AudioPack.Country and one
   * closing parenthesis.
   */
  override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("AudioPack.Country").append(')') }
}
