/*
 * Reads and writes AxTriggerEntry as a JSON object with one key, data, and passes the nested value
 * to the AudioTrigger adapter that Moshi supplies. The subscription type name is fixed by the
 * AxTriggerEntry constructor, so it never appears in the JSON handled here.
 */
package com.rendaro.wingsforlifeworldrun.model.pubsub

import com.rendaro.wingsforlifeworldrun.model.audio.AudioTrigger
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class AxTriggerEntryJsonAdapter(moshi: Moshi) : JsonAdapter<AxTriggerEntry>() {
  val options: Options = Options.of("data")

  val dataAdapter: JsonAdapter<AudioTrigger?> = moshi.adapter(AudioTrigger::class.java, emptySet(),
      "data")

  override fun fromJson(reader: JsonReader): AxTriggerEntry {
      var data: AudioTrigger? = null
      reader.beginObject()
      while (reader.hasNext()) {
          when (reader.selectName(options)) {
              0 -> {
                  data = dataAdapter.fromJson(reader)
              }
              -1 -> {
                  // Unknown name, skip it.
                  reader.skipName()
                  reader.skipValue()
              }
          }
      }
      reader.endObject()
      // Without a data key, data stays null. Other keys were skipped in the loop, so {"type": "x"}
      // yields AxTriggerEntry(data = null).
      return AxTriggerEntry(
          data = data
      )
  }

  override fun toJson(writer: JsonWriter, value: AxTriggerEntry?) {
      if (value == null) {
          throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
      }
      writer.beginObject()
      writer.name("data")
      dataAdapter.toJson(writer, value.data)
      writer.endObject()
  }

  override fun toString(): String = buildString(36) {append("GeneratedJsonAdapter(").append("AxTriggerEntry").append(')') }
}
