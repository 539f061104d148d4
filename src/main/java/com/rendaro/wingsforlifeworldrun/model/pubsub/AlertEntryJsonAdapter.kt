/*
 * Reads and writes AlertEntry as a JSON object with one key, data, and hands the nested object to
 * the AlertData adapter obtained from Moshi. The subscription type name comes from the AlertEntry
 * constructor, so it is neither read from nor written to the JSON.
 */
package com.rendaro.wingsforlifeworldrun.model.pubsub

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class AlertEntryJsonAdapter(moshi: Moshi) : JsonAdapter<AlertEntry>() {
  val options: Options = Options.of("data")

  val dataAdapter: JsonAdapter<AlertData?> = moshi.adapter(AlertData::class.java, emptySet(),
      "data")

  override fun fromJson(reader: JsonReader): AlertEntry {
      var data: AlertData? = null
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
      // An absent data key leaves data null. Any other key, including one named type, is skipped
      // in the loop above.
      return AlertEntry(
          data = data
      )
  }

  override fun toJson(writer: JsonWriter, value: AlertEntry?) {
      if (value == null) {
          throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
      }
      writer.beginObject()
      writer.name("data")
      dataAdapter.toJson(writer, value.data)
      writer.endObject()
  }

  override fun toString(): String = buildString(32) {append("GeneratedJsonAdapter(").append("AlertEntry").append(')') }
}
