/*
 * Reads and writes AntiCheatData as a JSON object whose only recognised key is "confidence".
 * Because the field is a non-null Int, reading fails in two places: at once on an explicit null
 * value, and again after the object closes if the key never appeared. Writing always emits exactly
 * that one key.
 */
package com.rendaro.wingsforlifeworldrun.data.pubsub

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AntiCheatDataJsonAdapter(
  moshi: Moshi
) : JsonAdapter<AntiCheatData>() {
  private val options: Options = Options.of("confidence")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
      emptySet(), "confidence")

  override fun fromJson(reader: JsonReader): AntiCheatData {
    // This local is nullable so that "never seen" can be told apart from a real value. For
    // example, {} throws missingProperty, while {"confidence":90,"x":1} gives confidence 90 and
    // skips "x".
    var confidence: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          confidence = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("confidence",
              "confidence", reader)
        }
        -1 -> {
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

  override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("AntiCheatData").append(')') }
}
