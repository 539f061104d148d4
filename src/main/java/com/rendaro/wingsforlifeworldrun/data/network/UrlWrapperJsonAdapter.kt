/*
 * Maps UrlWrapper to and from a JSON object holding one url key, allowing null in both directions.
 */
package com.rendaro.wingsforlifeworldrun.data.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class UrlWrapperJsonAdapter(moshi: Moshi) : JsonAdapter<UrlWrapper>() {
  private val options: JsonReader.Options = JsonReader.Options.of("url")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "url")

  override fun toString(): String = buildString(32) {
      append("GeneratedJsonAdapter(").append("UrlWrapper").append(')') }

  /**
   * A missing url key, an explicit null and an empty object all give UrlWrapper(null); any other
   * key is skipped.
   */
  override fun fromJson(reader: JsonReader): UrlWrapper {
    var url: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> url = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return UrlWrapper(
        url = url
    )
  }

  /**
   * url is written even when null; whether a null pair actually appears depends on the writer's
   * serializeNulls setting.
   */
  override fun toJson(writer: JsonWriter, value: UrlWrapper?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("url")
    nullableStringAdapter.toJson(writer, value.url)
    writer.endObject()
  }
}
