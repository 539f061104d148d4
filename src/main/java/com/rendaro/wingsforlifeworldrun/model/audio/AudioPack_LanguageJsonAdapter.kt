/*
 * Converts an AudioPack.Language to and from a JSON object whose nameLocal and iso fields are both
 * strings, using one String adapter from the Moshi instance for both. Reading fills local
 * variables in whatever key order the JSON uses and builds the object only after the closing
 * brace. A missing key or a null value therefore fails with a JsonDataException rather than
 * producing a partial object.
 */
package com.rendaro.wingsforlifeworldrun.model.audio

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class AudioPack_LanguageJsonAdapter(moshi: Moshi) : JsonAdapter<AudioPack.Language>() {
  /**
   * The key order fixes the indexes that selectName returns: 0 for nameLocal, 1 for iso, and -1
   * for any other key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("nameLocal", "iso")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "nameLocal")

  override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("AudioPack.Language").append(')')
  }

  override fun fromJson(reader: JsonReader): AudioPack.Language {
    var nameLocal: String? = null
    var iso: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
            nameLocal = stringAdapter.fromJson(reader)
                ?: throw unexpectedNull("nameLocal", "nameLocal", reader)
        }
        1 -> {
            iso = stringAdapter.fromJson(reader) ?: throw unexpectedNull("iso", "iso", reader)
        }
        -1 -> {
            // Unknown name, ignore it.
            reader.skipName()
            // Skipping both the name and the value keeps the reader positioned on the next key, so
            // extra fields in the JSON are tolerated.
            reader.skipValue()
        }
      }
    }
    reader.endObject()
    return AudioPack.Language(
        nameLocal = nameLocal ?: throw missingProperty("nameLocal", "nameLocal", reader),
        iso = iso ?: throw missingProperty("iso", "iso", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: AudioPack.Language?) {
      if (value == null) {
          throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
      }
      writer.beginObject()
      writer.name("nameLocal")
      stringAdapter.toJson(writer, value.nameLocal)
      writer.name("iso")
      stringAdapter.toJson(writer, value.iso)
      writer.endObject()
  }
}
