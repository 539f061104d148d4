/*
 * Maps AntiCheatData to and from a JSON object whose single key, confidence, must be present and
 * hold an integer. Unknown keys are skipped while reading, and writing emits only confidence.
 */
package com.rendaro.wingsforlifeworldrun.model.pubsub

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

internal class AntiCheatDataJsonAdapter(moshi: Moshi) : JsonAdapter<AntiCheatData>() {
  val options: Options = Options.of("confidence")

  val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "confidence")

  override fun fromJson(reader: JsonReader): AntiCheatData {
      var confidence: Int? = null
      reader.beginObject()
      while (reader.hasNext()) {
          when (reader.selectName(options)) {
              0 -> {
                  // A literal null under confidence is rejected at once with the exception
                  // Util.unexpectedNull builds, rather than being stored.
                  confidence = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("confidence",
                      "confidence", reader)
              }
              -1 -> {
                  // Unknown name, skip it.
                  reader.skipName()
                  reader.skipValue()
              }
          }
      }
      reader.endObject()
      return AntiCheatData(
          confidence = confidence ?: throw Util.missingProperty("confidence", "confidence", reader)
      )
  }

  override fun toJson(writer: JsonWriter, value: AntiCheatData?) {
      if (value == null) {
          throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
      }
      writer.beginObject()
      writer.name("confidence")
      intAdapter.toJson(writer, value.confidence)
      writer.endObject()
  }

  override fun toString(): String = buildString(35) {append("GeneratedJsonAdapter(").append("AntiCheatData").append(')') }
}
