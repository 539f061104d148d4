/*
 * Maps AudioPack.Speaker to and from a JSON object that holds a single name string. fromJson
 * ignores other keys, rejects an explicit null name while reading and rejects a missing name after
 * the object closes. toJson rejects a null Speaker.
 */
package com.rendaro.wingsforlifeworldrun.domain.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AudioPack_SpeakerJsonAdapter(
  moshi: Moshi
) : JsonAdapter<AudioPack.Speaker>() {
  private val options: JsonReader.Options = JsonReader.Options.of("name")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "name")

  override fun toJson(writer: JsonWriter, value_: AudioPack.Speaker?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.endObject()
  }

  override fun fromJson(reader: JsonReader): AudioPack.Speaker {
    var name_: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          name_ = stringAdapter.fromJson(reader)
          // {"name": null} fails here, while {} reaches the missing-property check after
          // endObject.
          if (name_ == null) {
            throw Util.unexpectedNull("name", "name", reader)
          }
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: {"title":"x"} skips title and fails here, since name was never set.
    if (name_ == null) {
      throw Util.missingProperty("name", "name", reader)
    }
    return AudioPack.Speaker(
        name = name_
    )
  }

  override fun toString(): String = "GeneratedJsonAdapter(AudioPack.Speaker)"
}
