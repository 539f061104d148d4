/*
 * Converts AudioPack to and from a JSON object with eight keys, delegating each nested value to an
 * adapter that Moshi resolves once in the constructor. fromJson collects values in any key order.
 * For the six required fields, it throws unexpectedNull on an explicit null and missingProperty on
 * an absent key. It leaves catcherCar and previewAudioSnippetUrl null when they are absent or
 * null. No defaults are involved, so fromJson always calls the primary constructor directly, and
 * toJson writes all eight keys in a fixed order.
 */
package com.rendaro.wingsforlifeworldrun.model.audio

import com.rendaro.wingsforlifeworldrun.model.race.RunType
import com.rendaro.wingsforlifeworldrun.model.setting.DistanceUnit
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AudioPackJsonAdapter(
  moshi: Moshi
) : JsonAdapter<AudioPack>() {
  /**
   * selectName returns the index of a name in this list, which the when branches in fromJson
   * match, or -1 for any other key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "language", "country",
      "distanceUnit", "mode", "speaker", "catcherCar", "previewAudioSnippetUrl")

  private val idAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

  private val languageAdapter: JsonAdapter<AudioPack.Language> =
      moshi.adapter(AudioPack.Language::class.java, emptySet(), "language")

  private val countryAdapter: JsonAdapter<AudioPack.Country> =
      moshi.adapter(AudioPack.Country::class.java, emptySet(), "country")

  /**
   * DistanceUnit and RunType are handled by whatever adapter this Moshi instance holds for them,
   * and that adapter decides how their values are spelled in JSON.
   */
  private val distanceUnitAdapter: JsonAdapter<DistanceUnit> =
      moshi.adapter(DistanceUnit::class.java, emptySet(), "distanceUnit")

  private val modeAdapter: JsonAdapter<RunType> =
      moshi.adapter(RunType::class.java, emptySet(), "mode")

  private val speakerAdapter: JsonAdapter<AudioPack.Speaker> =
      moshi.adapter(AudioPack.Speaker::class.java, emptySet(), "speaker")

  /**
   * Resolved for the same class as speakerAdapter but typed nullable, since catcherCar may be
   * null; fromJson stores its null result without throwing.
   */
  private val catcherCarAdapter: JsonAdapter<AudioPack.Speaker?> =
      moshi.adapter(AudioPack.Speaker::class.java, emptySet(), "catcherCar")

  private val previewAudioSnippetUrlAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "previewAudioSnippetUrl")

  override fun fromJson(reader: JsonReader): AudioPack {
    var id: String? = null
    var language: AudioPack.Language? = null
    var country: AudioPack.Country? = null
    var distanceUnit: DistanceUnit? = null
    var mode: RunType? = null
    var speaker: AudioPack.Speaker? = null
    var catcherCar: AudioPack.Speaker? = null
    var previewAudioSnippetUrl: String? = null
    reader.beginObject()

    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          id = idAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        }

        1 -> {
          language = languageAdapter.fromJson(reader) ?: throw Util.unexpectedNull("language",
              "language", reader)
        }

        2 -> {
          country = countryAdapter.fromJson(reader) ?: throw Util.unexpectedNull("country",
              "country", reader)
        }

        3 -> {
          distanceUnit = distanceUnitAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("distanceUnit", "distanceUnit", reader)
        }

        4 -> {
          mode = modeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("mode", "mode", reader)
        }

        5 -> {
          speaker = speakerAdapter.fromJson(reader) ?: throw Util.unexpectedNull("speaker",
              "speaker", reader)
        }

        6 -> {
          // Unlike speaker, a JSON null here is kept rather than rejected.
          catcherCar = catcherCarAdapter.fromJson(reader)
        }

        7 -> {
          previewAudioSnippetUrl = previewAudioSnippetUrlAdapter.fromJson(reader)
        }

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Absence is only known after endObject, so required fields are checked here; a key seen twice
    // keeps the last value read.
    return AudioPack(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        language = language ?: throw Util.missingProperty("language", "language", reader),
        country = country ?: throw Util.missingProperty("country", "country", reader),
        distanceUnit = distanceUnit ?: throw Util.missingProperty("distanceUnit", "distanceUnit",
            reader),
        mode = mode ?: throw Util.missingProperty("mode", "mode", reader),
        speaker = speaker ?: throw Util.missingProperty("speaker", "speaker", reader),
        catcherCar = catcherCar,
        previewAudioSnippetUrl = previewAudioSnippetUrl
    )
  }

  override fun toJson(writer: JsonWriter, value: AudioPack?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    idAdapter.toJson(writer, value.id)
    writer.name("language")
    languageAdapter.toJson(writer, value.language)
    writer.name("country")
    countryAdapter.toJson(writer, value.country)
    writer.name("distanceUnit")
    distanceUnitAdapter.toJson(writer, value.distanceUnit)
    writer.name("mode")
    modeAdapter.toJson(writer, value.mode)
    writer.name("speaker")
    speakerAdapter.toJson(writer, value.speaker)
    writer.name("catcherCar")
    // catcherCar and previewAudioSnippetUrl may be null here; whether their names are written then
    // depends on the writer's serializeNulls setting.
    catcherCarAdapter.toJson(writer, value.catcherCar)
    writer.name("previewAudioSnippetUrl")
    previewAudioSnippetUrlAdapter.toJson(writer, value.previewAudioSnippetUrl)
    writer.endObject()
  }

  /**
   * 31 is the exact length of the result: a 21-character prefix, 9 for AudioPack and one closing
   * parenthesis.
   */
  override fun toString(): String = buildString(31) {
      append("GeneratedJsonAdapter(").append("AudioPack").append(')') }
}
