/*
 * Reads and writes a LiveStream as a JSON object holding one "live" string, using a String adapter
 * from the given Moshi. Unknown names and their values are skipped, and a missing "live" leaves
 * the field null.
 */
package com.rendaro.wingsforlifeworldrun.model.config

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class LiveStreamJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<LiveStream>() {
  private val options: JsonReader.Options = JsonReader.Options.of("live")

  private val liveAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "live")

  @Suppress("DEPRECATION")
  override fun fromJson(reader: JsonReader): LiveStream {
    var live: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A repeated "live" key overwrites the earlier value.
        0 -> live = liveAdapter.fromJson(reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return LiveStream(
      live = live
    )
  }

  override fun toJson(writer: JsonWriter, value_: LiveStream?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("live")
    liveAdapter.toJson(writer, value_.live)
    writer.endObject()
  }

  /**
   * Capacity 32: 21 for "GeneratedJsonAdapter(", 10 for "LiveStream" and 1 for ")".
   */
  override fun toString(): String = buildString(32) {
      append("GeneratedJsonAdapter(").append("LiveStream").append(')')
  }
}
