/*
 * Converts AudioScript to and from JSON using three adapters from Moshi: one for required strings,
 * one for the nullable speakerImage and one for the trigger list. fromJson reads keys in any
 * order, skips unknown ones and lets a repeated key overwrite the earlier value. language,
 * country, speaker and triggers must be present and non-null. speakerImage may be absent or null
 * and then stays null.
 */
package com.rendaro.wingsforlifeworldrun.domain.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class AudioScriptJsonAdapter(
  moshi: Moshi
) : JsonAdapter<AudioScript>() {
  private val options: JsonReader.Options = JsonReader.Options.of("language", "country", "speaker",
      "speakerImage", "triggers")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "language")

  /**
   * Same String type as stringAdapter, but typed String? so a JSON null read here can be stored
   * without a check.
   */
  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "speakerImage")

  /**
   * Builds the List<AudioTrigger> type at runtime so Moshi resolves a list adapter, whose elements
   * go through the adapter Moshi holds for AudioTrigger.
   */
  private val listOfAudioTriggerAdapter: JsonAdapter<List<AudioTrigger>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, AudioTrigger::class.java), emptySet(),
      "triggers")

  override fun toJson(writer: JsonWriter, value_: AudioScript?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("language")
    stringAdapter.toJson(writer, value_.language)
    writer.name("country")
    stringAdapter.toJson(writer, value_.country)
    writer.name("speaker")
    stringAdapter.toJson(writer, value_.speaker)
    writer.name("speakerImage")
    // The speakerImage key is emitted for every AudioScript, even when its value is null.
    nullableStringAdapter.toJson(writer, value_.speakerImage)
    writer.name("triggers")
    listOfAudioTriggerAdapter.toJson(writer, value_.triggers)
    writer.endObject()
  }

  override fun fromJson(reader: JsonReader): AudioScript {
    var language_: String? = null
    var country_: String? = null
    var speaker_: String? = null
    var speakerImage_: String? = null
    var triggers_: List<AudioTrigger>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          language_ = stringAdapter.fromJson(reader)
          if (language_ == null) {
            throw Util.unexpectedNull("language", "language", reader)
          }
        }
        1 -> {
          country_ = stringAdapter.fromJson(reader)
          if (country_ == null) {
            throw Util.unexpectedNull("country", "country", reader)
          }
        }
        2 -> {
          speaker_ = stringAdapter.fromJson(reader)
          if (speaker_ == null) {
            throw Util.unexpectedNull("speaker", "speaker", reader)
          }
        }
        3 -> {
          // No check follows, so {"speakerImage": null} and a missing key both leave speakerImage
          // null.
          speakerImage_ = nullableStringAdapter.fromJson(reader)
          // This property is nullable.
        }
        4 -> {
          triggers_ = listOfAudioTriggerAdapter.fromJson(reader)
          if (triggers_ == null) {
            throw Util.unexpectedNull("triggers", "triggers", reader)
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
    if (language_ == null) {
      throw Util.missingProperty("language", "language", reader)
    }
    if (country_ == null) {
      throw Util.missingProperty("country", "country", reader)
    }
    if (speaker_ == null) {
      throw Util.missingProperty("speaker", "speaker", reader)
    }
    // speakerImage has no such check. Example: {"language":"a","country":"b","speaker":"c"} with
    // no triggers key fails here.
    if (triggers_ == null) {
      throw Util.missingProperty("triggers", "triggers", reader)
    }
    return AudioScript(
        language = language_,
        country = country_,
        speaker = speaker_,
        speakerImage = speakerImage_,
        triggers = triggers_
    )
  }

  override fun toString(): String = "GeneratedJsonAdapter(AudioScript)"
}
