/*
 * Reads and writes AlertEntry as a JSON object with a single "data" key, and hands that value to
 * the AlertData adapter obtained from Moshi. A missing or null "data" gives an entry with null
 * data, and other keys are skipped. Only the data field is written, so nothing passed to the
 * SubscriptionEntry base reaches the JSON.
 */
package com.rendaro.wingsforlifeworldrun.data.pubsub

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class AlertEntryJsonAdapter(
  moshi: Moshi
) : JsonAdapter<AlertEntry>() {
  private val options: Options = Options.of("data")

  /**
   * This adapter is fetched once at construction, so every read and write reuses it.
   */
  private val dataAdapter: JsonAdapter<AlertData?> = moshi.adapter(AlertData::class.java,
      emptySet(), "data")

  override fun fromJson(reader: JsonReader): AlertEntry {
    var data: AlertData? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> data = dataAdapter.fromJson(reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return AlertEntry(
        data = data
    )
  }

  override fun toJson(writer: JsonWriter, value: AlertEntry?) {
    // A null entry is refused here; a caller that wants null output must wrap this adapter with
    // nullSafe().
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("data")
    dataAdapter.toJson(writer, value.data)
    writer.endObject()
  }

  override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("AlertEntry").append(')') }
}
