/*
 * Maps AppInformation to and from a JSON object whose one key, version, must be present and be a
 * non-null string. Unknown keys are skipped while reading, and writing emits only version.
 */
package com.rendaro.wingsforlifeworldrun.model.pubsub

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

internal class AppInformationJsonAdapter(moshi: Moshi) : JsonAdapter<AppInformation>() {
  val options: Options = Options.of("version")

  val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "version")

  override fun fromJson(reader: JsonReader): AppInformation {
      var version: String? = null
      reader.beginObject()
      while (reader.hasNext()) {
          when (reader.selectName(options)) {
              0 -> {
                  // A JSON null for version throws the exception from Util.unexpectedNull at this
                  // point, so the local only ever holds a real string.
                  version = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("version",
                      "version", reader)
              }
              -1 -> {
                  // Unknown name, skip it.
                  reader.skipName()
                  reader.skipValue()
              }
          }
      }
      reader.endObject()
      // If no version key was seen, the local is still null and Util.missingProperty throws. For
      // example, {"build": "x"} skips build and then fails here.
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

  override fun toString(): String = buildString(36) {append("GeneratedJsonAdapter(").append("AppInformation").append(')') }
}
