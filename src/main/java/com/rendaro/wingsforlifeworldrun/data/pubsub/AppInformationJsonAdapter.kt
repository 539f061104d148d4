/*
 * Reads and writes AppInformation as a JSON object with one required "version" string. Reading
 * skips other keys and throws if "version" holds null. It also throws after the object closes if
 * the key was never present. Writing always emits exactly that one key.
 */
package com.rendaro.wingsforlifeworldrun.data.pubsub

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AppInformationJsonAdapter(
  moshi: Moshi
) : JsonAdapter<AppInformation>() {
  private val options: Options = Options.of("version")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "version")

  override fun fromJson(reader: JsonReader): AppInformation {
    // Null here means the key has not been read yet. If "version" appears twice, the later value
    // overwrites the earlier one.
    var version: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          version = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("version",
              "version", reader)
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    // The object is fully consumed before the missing-key check, so that error is raised only
    // after the closing brace.
    reader.endObject()
    return AppInformation(
        version = version ?: throw Util.missingProperty("version", "version", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: AppInformation?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("version")
    stringAdapter.toJson(writer, value.version)
    writer.endObject()
  }

  override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("AppInformation").append(')') }
}
