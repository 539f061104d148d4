/*
 * Reads and writes AlertData as a JSON object with the keys "type" and "message", using one shared
 * String adapter for both fields. When reading, a field stays null if its key is absent or its
 * value is null, and any unknown key is skipped.
 */
package com.rendaro.wingsforlifeworldrun.data.pubsub

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class AlertDataJsonAdapter(
  moshi: Moshi
) : JsonAdapter<AlertData>() {
  /**
   * The order here sets the index that selectName returns: 0 for "type", 1 for "message", and -1
   * for any other key.
   */
  private val options: Options = Options.of("type", "message")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "type")

  override fun fromJson(reader: JsonReader): AlertData {
    var type: String? = null
    var message: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> type = stringAdapter.fromJson(reader)
        1 -> message = stringAdapter.fromJson(reader)
        -1 -> {
          // Both skips are needed, because after skipName alone the next selectName would meet a
          // value where it expects a name.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return AlertData(
        type = type,
        message = message
    )
  }

  override fun toJson(writer: JsonWriter, value: AlertData?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("type")
    stringAdapter.toJson(writer, value.type)
    writer.name("message")
    stringAdapter.toJson(writer, value.message)
    writer.endObject()
  }

  override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("AlertData").append(')') }
}
