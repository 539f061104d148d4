/*
 * Converts AlertData to and from a JSON object with the keys type and message. Both keys are read
 * and written through one nullable String adapter taken from the Moshi instance at construction.
 * fromJson matches each name against a prebuilt options table instead of comparing strings.
 */
package com.rendaro.wingsforlifeworldrun.model.pubsub

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class AlertDataJsonAdapter(moshi: Moshi) : JsonAdapter<AlertData>() {
  /**
   * Order matters: selectName returns 0 for type and 1 for message, and the when branches in
   * fromJson rely on those indexes.
   */
  val options: Options = Options.of("type", "message")

  val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "type")

  override fun fromJson(reader: JsonReader): AlertData {
      var type: String? = null
      var message: String? = null
      reader.beginObject()
      while (reader.hasNext()) {
          when (reader.selectName(options)) {
              0 -> {
                  type = stringAdapter.fromJson(reader)
              }
              1 -> {
                  message = stringAdapter.fromJson(reader)
              }
              -1 -> {
                  // Unknown name, skip it.
                  reader.skipName()
                  reader.skipValue()
              }
          }
      }
      reader.endObject()
      // Both keys are optional, so {} gives AlertData(null, null). If a key appears twice, the
      // last value read is kept.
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

  override fun toString(): String = buildString(31) {append("GeneratedJsonAdapter(").append("AlertData").append(')') }
}
