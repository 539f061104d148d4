/*
 * Reads and writes AxTriggerEntry as a JSON object with one optional "data" key, passing that
 * value to the AudioTrigger adapter supplied by Moshi. Missing or null data leaves the entry's
 * data null, unknown keys are skipped, and only "data" is written back.
 */
package com.rendaro.wingsforlifeworldrun.data.pubsub

import com.rendaro.wingsforlifeworldrun.domain.entity.AudioTrigger
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class AxTriggerEntryJsonAdapter(
  moshi: Moshi
) : JsonAdapter<AxTriggerEntry>() {
  private val options: Options = Options.of("data")

  private val dataAdapter: JsonAdapter<AudioTrigger?> = moshi.adapter(AudioTrigger::class.java,
      emptySet(), "data")

  override fun fromJson(reader: JsonReader): AxTriggerEntry {
    var data: AudioTrigger? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // If "data" appears twice, the later value replaces the earlier one.
        0 -> data = dataAdapter.fromJson(reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return AxTriggerEntry(
        data = data
    )
  }

  override fun toJson(writer: JsonWriter, value: AxTriggerEntry?) {
    // The entry itself must not be null; only its inner data may be null.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("data")
    dataAdapter.toJson(writer, value.data)
    writer.endObject()
  }

  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("AxTriggerEntry").append(')') }
}
