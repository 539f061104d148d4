/*
 * Reads and writes AudioPack.Speaker as a JSON object in which actorName and description are
 * required non-null strings and image may be null or absent. A strict String adapter handles the
 * required fields and a nullable one handles image. As a result, the same JSON null is rejected
 * for the first two but accepted for image. Fields may arrive in any order and are collected
 * before the constructor runs at the end of the object.
 */
package com.rendaro.wingsforlifeworldrun.model.audio

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class AudioPack_SpeakerJsonAdapter(moshi: Moshi) : JsonAdapter<AudioPack.Speaker>() {
  /**
   * The indexes from selectName follow this order: 0 for actorName, 1 for description and 2 for
   * image; unknown keys give -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("actorName", "description",
      "image")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "actorName")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "image")

  override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("AudioPack.Speaker").append(')')
  }

  override fun fromJson(reader: JsonReader): AudioPack.Speaker {
    var actorName: String? = null
    var description: String? = null
    var image: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
            actorName = stringAdapter.fromJson(reader) ?: throw unexpectedNull("actorName",
                "actorName", reader)
        }
        1 -> {
            description = stringAdapter.fromJson(reader) ?: throw unexpectedNull("description",
                "description", reader)
        }
        2 -> {
            // A JSON null and a missing image key both leave image as null, and nothing later
            // tells the two apart.
            image = nullableStringAdapter.fromJson(reader)
        }
        -1 -> {
            // Unknown name, ignore it.
            reader.skipName()
            reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Required fields are checked only after the whole object has been consumed, so the error for
    // a missing actorName reports the reader position at the end of the object.
    return AudioPack.Speaker(
        actorName = actorName ?: throw missingProperty("actorName", "actorName", reader),
        description = description ?: throw missingProperty("description", "description", reader),
        image = image
    )
  }

  override fun toJson(writer: JsonWriter, value: AudioPack.Speaker?) {
      if (value == null) {
          throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
      }
      writer.beginObject()
      writer.name("actorName")
      stringAdapter.toJson(writer, value.actorName)
      writer.name("description")
      stringAdapter.toJson(writer, value.description)
      writer.name("image")
      nullableStringAdapter.toJson(writer, value.image)
      writer.endObject()
  }
}
