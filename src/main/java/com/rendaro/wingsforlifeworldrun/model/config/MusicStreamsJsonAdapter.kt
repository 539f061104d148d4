/*
 * Reads and writes MusicStreams as a JSON object with "spotify" and "youtube" strings. Both fields
 * go through the single String adapter held in spotifyAdapter, since they share a type. Unknown
 * names are skipped, and missing ones stay null.
 */
package com.rendaro.wingsforlifeworldrun.model.config

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class MusicStreamsJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<MusicStreams>() {
  private val options: JsonReader.Options = JsonReader.Options.of("spotify", "youtube")

  private val spotifyAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "spotify")

  @Suppress("DEPRECATION")
  override fun fromJson(reader: JsonReader): MusicStreams {
    var spotify: String? = null
    var youtube: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> spotify = spotifyAdapter.fromJson(reader)
        // Index 1 is "youtube"; it reuses spotifyAdapter because both values are nullable strings.
        1 -> youtube = spotifyAdapter.fromJson(reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()

    return MusicStreams(
      spotify = spotify,
      youtube = youtube
    )
  }

  override fun toJson(writer: JsonWriter, value_: MusicStreams?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("spotify")
    spotifyAdapter.toJson(writer, value_.spotify)
    writer.name("youtube")
    spotifyAdapter.toJson(writer, value_.youtube)
    writer.endObject()
  }

  /**
   * 34 = 21 for "GeneratedJsonAdapter(" + 12 for "MusicStreams" + 1 for ")".
   */
  override fun toString(): String = buildString(34) {
    append("GeneratedJsonAdapter(").append("MusicStreams").append(')')
  }
}
