/*
 * Reads and writes AudioPack as a JSON object of five string fields and a nested speaker object.
 * toJson writes every field in a fixed order. fromJson accepts the keys in any order, skips
 * unknown ones and lets a repeated key overwrite the earlier value. Each field is checked twice:
 * an explicit JSON null fails as soon as it is read, and an absent key fails after the object
 * closes, so the constructor only ever receives non-null values.
 */
package com.rendaro.wingsforlifeworldrun.domain.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AudioPackJsonAdapter(
  moshi: Moshi
) : JsonAdapter<AudioPack>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id", "languageIso", "countryIso2",
      "distanceUnit", "mode", "speaker")

  /**
   * One String adapter serves all five string fields; "id" is just the first property name handed
   * to Moshi for the lookup.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

  private val speakerAdapter: JsonAdapter<AudioPack.Speaker> =
      moshi.adapter(AudioPack.Speaker::class.java, emptySet(), "speaker")

  /**
   * A null AudioPack throws instead of writing JSON null; wrapping the adapter with nullSafe() is
   * the way to allow null.
   */
  override fun toJson(writer: JsonWriter, value_: AudioPack?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("languageIso")
    stringAdapter.toJson(writer, value_.languageIso)
    writer.name("countryIso2")
    stringAdapter.toJson(writer, value_.countryIso2)
    writer.name("distanceUnit")
    stringAdapter.toJson(writer, value_.distanceUnit)
    writer.name("mode")
    stringAdapter.toJson(writer, value_.mode)
    writer.name("speaker")
    speakerAdapter.toJson(writer, value_.speaker)
    writer.endObject()
  }

  override fun fromJson(reader: JsonReader): AudioPack {
    var id_: String? = null
    var languageIso_: String? = null
    var countryIso2_: String? = null
    var distanceUnit_: String? = null
    var mode_: String? = null
    var speaker_: AudioPack.Speaker? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // The indices follow the order in options, id 0 through speaker 5, so reordering that list
      // without the branches would store values in the wrong fields.
      when (reader.selectName(options)) {
        0 -> {
          id_ = stringAdapter.fromJson(reader)
          // Example: {"id": null} stops here with unexpectedNull naming id, before any later key
          // is read.
          if (id_ == null) {
            throw Util.unexpectedNull("id", "id", reader)
          }
        }
        1 -> {
          languageIso_ = stringAdapter.fromJson(reader)
          if (languageIso_ == null) {
            throw Util.unexpectedNull("languageIso", "languageIso", reader)
          }
        }
        2 -> {
          countryIso2_ = stringAdapter.fromJson(reader)
          if (countryIso2_ == null) {
            throw Util.unexpectedNull("countryIso2", "countryIso2", reader)
          }
        }
        3 -> {
          distanceUnit_ = stringAdapter.fromJson(reader)
          if (distanceUnit_ == null) {
            throw Util.unexpectedNull("distanceUnit", "distanceUnit", reader)
          }
        }
        4 -> {
          mode_ = stringAdapter.fromJson(reader)
          if (mode_ == null) {
            throw Util.unexpectedNull("mode", "mode", reader)
          }
        }
        5 -> {
          speaker_ = speakerAdapter.fromJson(reader)
          if (speaker_ == null) {
            throw Util.unexpectedNull("speaker", "speaker", reader)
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
    // Example: {"id":"a"} gets through the loop but stops at the next check, because languageIso
    // is the first missing key in check order.
    if (id_ == null) {
      throw Util.missingProperty("id", "id", reader)
    }
    if (languageIso_ == null) {
      throw Util.missingProperty("languageIso", "languageIso", reader)
    }
    if (countryIso2_ == null) {
      throw Util.missingProperty("countryIso2", "countryIso2", reader)
    }
    if (distanceUnit_ == null) {
      throw Util.missingProperty("distanceUnit", "distanceUnit", reader)
    }
    if (mode_ == null) {
      throw Util.missingProperty("mode", "mode", reader)
    }
    if (speaker_ == null) {
      throw Util.missingProperty("speaker", "speaker", reader)
    }
    return AudioPack(
        id = id_,
        languageIso = languageIso_,
        countryIso2 = countryIso2_,
        distanceUnit = distanceUnit_,
        mode = mode_,
        speaker = speaker_
    )
  }

  override fun toString(): String = "GeneratedJsonAdapter(AudioPack)"
}
