/*
 * Converts AudioScript between JSON and Kotlin and hands the triggers array to a
 * List<AudioTrigger> adapter that Moshi builds from a parameterized type. That list adapter uses
 * whatever adapter Moshi supplies for AudioTrigger. fromJson walks the object's keys in any order
 * and stores each recognized value in a local. Only after endObject does it check that language,
 * country, speaker and triggers were all seen; speakerImage alone may be absent or null. toJson
 * writes the five keys in a fixed order using the same adapters.
 */
package com.rendaro.wingsforlifeworldrun.model.audio

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class AudioScriptJsonAdapter(moshi: Moshi) : JsonAdapter<AudioScript>() {
  private val options: JsonReader.Options = JsonReader.Options.of("language", "country", "speaker",
      "speakerImage", "triggers")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "language")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "speakerImage")

  /**
   * Types.newParameterizedType keeps the element type, so each array entry is parsed as an
   * AudioTrigger rather than as a generic map.
   */
  private val triggersAdapter: JsonAdapter<List<AudioTrigger>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, AudioTrigger::class.java),
      emptySet(), "triggers")

  override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter(").append("AudioScript").append(')')
  }

  override fun fromJson(reader: JsonReader): AudioScript {
    var language: String? = null
    var country: String? = null
    var speaker: String? = null
    // This stays null when the key is missing or holds null, and both cases end up as a null
    // speakerImage.
    var speakerImage: String? = null
    var triggers: List<AudioTrigger>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
            language = stringAdapter.fromJson(reader) ?: throw unexpectedNull("language",
                "language", reader)
        }
        1 -> {
            country = stringAdapter.fromJson(reader) ?: throw unexpectedNull("country", "country",
                reader)
        }
        2 -> {
            speaker = stringAdapter.fromJson(reader) ?: throw unexpectedNull("speaker", "speaker",
                reader)
        }
        3 -> {
            speakerImage = nullableStringAdapter.fromJson(reader)
        }
        4 -> {
            // An explicit null triggers array is rejected, while an empty array [] is accepted and
            // produces an empty list.
            triggers = triggersAdapter.fromJson(reader) ?: throw unexpectedNull("triggers",
                "triggers", reader)
        }
        -1 -> {
            // Unknown name, ignore it.
            reader.skipName()
            reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The required fields are checked in this argument order and the first missing one throws, so
    // if both language and speaker are absent the error names language.
    return AudioScript(
        language = language ?: throw missingProperty("language", "language", reader),
        country = country ?: throw missingProperty("country", "country", reader),
        speaker = speaker ?: throw missingProperty("speaker", "speaker", reader),
        speakerImage = speakerImage,
        triggers = triggers ?: throw missingProperty("triggers", "triggers", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: AudioScript?) {
      if (value == null) {
          throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
      }
      writer.beginObject()
      writer.name("language")
      stringAdapter.toJson(writer, value.language)
      writer.name("country")
      stringAdapter.toJson(writer, value.country)
      writer.name("speaker")
      stringAdapter.toJson(writer, value.speaker)
      writer.name("speakerImage")
      nullableStringAdapter.toJson(writer, value.speakerImage)
      writer.name("triggers")
      triggersAdapter.toJson(writer, value.triggers)
      writer.endObject()
  }
}
