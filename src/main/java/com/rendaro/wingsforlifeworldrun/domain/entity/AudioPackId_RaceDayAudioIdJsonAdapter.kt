/*
 * Converts AudioPack.RaceDayAudioId to and from a JSON object with the keys km and mi. Both values
 * go through one shared adapter that Moshi supplies for AudioPack.PackId. fromJson reads the names
 * in any order and builds the result only after endObject.
 */
package com.rendaro.wingsforlifeworldrun.domain.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class AudioPackId_RaceDayAudioIdJsonAdapter(
  moshi: Moshi
) : JsonAdapter<AudioPackId.RaceDayAudioId>() {
  private val options: JsonReader.Options = JsonReader.Options.of("km", "mi")

  private val packIdAdapter: JsonAdapter<AudioPackId.PackId> =
      moshi.adapter(AudioPackId.PackId::class.java, emptySet(), "km")

  override fun toJson(writer: JsonWriter, value_: AudioPackId.RaceDayAudioId?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("km")
    packIdAdapter.toJson(writer, value_.km)
    writer.name("mi")
    packIdAdapter.toJson(writer, value_.mi)
    writer.endObject()
  }

  override fun fromJson(reader: JsonReader): AudioPackId.RaceDayAudioId {
    var km_: AudioPackId.PackId? = null
    var mi_: AudioPackId.PackId? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the name's index in options (km is 0, mi is 1), or -1 for an unknown
      // name without consuming it, which is why skipName must run before skipValue.
      when (reader.selectName(options)) {
        0 -> km_ = packIdAdapter.fromJson(reader)
        1 -> mi_ = packIdAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An absent key leaves km or mi null, and nothing here rejects that; a repeated key keeps its
    // last value.
    return AudioPackId.RaceDayAudioId(
        km = km_,
        mi = mi_
    )
  }

  override fun toString(): String = "GeneratedJsonAdapter(AudioPackId.RaceDayAudioId)"
}
