/*
 * Converts ReconnectData to and from an object with a single "service" key and skips any other
 * key. Unlike PreraceDataJsonAdapter, it has no missing or null checks: an absent key and a JSON
 * null both leave service null.
 */
package com.rendaro.wingsforlifeworldrun.model.pubsub

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ReconnectDataJsonAdapter(moshi: Moshi) : JsonAdapter<ReconnectData>() {
  private val options: JsonReader.Options = JsonReader.Options.of("service")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "service")

  override fun fromJson(reader: JsonReader): ReconnectData {
    var service: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // There is no unexpectedNull check here because service is nullable. A repeated "service"
        // key keeps the last value.
        0 -> service = stringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ReconnectData(
        service = service
    )
  }

  override fun toJson(writer: JsonWriter, value: ReconnectData?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("service")
    stringAdapter.toJson(writer, value.service)
    writer.endObject()
  }

  /**
   * The capacity 35 is 21 characters of prefix, 13 for "ReconnectData" and 1 for the closing
   * parenthesis.
   */
  override fun toString(): String = buildString(35) {
    append("GeneratedJsonAdapter(").append("ReconnectData").append(')')
  }
}
