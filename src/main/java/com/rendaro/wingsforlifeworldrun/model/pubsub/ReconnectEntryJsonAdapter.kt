/*
 * Converts ReconnectEntry to and from an object whose only read or written key is "data". Its
 * contents are passed to the adapter Moshi returns for ReconnectData. The type name handed to
 * SubscriptionEntry comes from the class, not the JSON, and toJson never writes it.
 */
package com.rendaro.wingsforlifeworldrun.model.pubsub

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ReconnectEntryJsonAdapter(moshi: Moshi) : JsonAdapter<ReconnectEntry>() {
  private val options: JsonReader.Options = JsonReader.Options.of("data")

  private val dataAdapter: JsonAdapter<ReconnectData?> = moshi.adapter(ReconnectData::class.java,
      emptySet(), "data")

  override fun fromJson(reader: JsonReader): ReconnectEntry {
    var data: ReconnectData? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An absent "data" key and a JSON null both give an entry with null data. This is accepted
        // because the property is nullable.
        0 -> data = dataAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ReconnectEntry(
        data = data
    )
  }

  override fun toJson(writer: JsonWriter, value: ReconnectEntry?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("data")
    dataAdapter.toJson(writer, value.data)
    writer.endObject()
  }

  /**
   * The capacity 36 is 21 characters of prefix, 14 for "ReconnectEntry" and 1 for the closing
   * parenthesis.
   */
  override fun toString(): String = buildString(36) {
    append("GeneratedJsonAdapter(").append("ReconnectEntry").append(')')
  }
}
