/*
 * Converts between a JSON object and ConfigResponse using Moshi's streaming reader and writer.
 * fromJson walks the object key by key and hands the "config" value to a list adapter built once
 * from the given Moshi instance. It skips every other key. toJson writes that single key back
 * through the same list adapter.
 */
package com.rendaro.wingsforlifeworldrun.domain.datasource.api

import com.rendaro.wingsforlifeworldrun.domain.datasource.api.PubsubApi.ConfigResponse
import com.rendaro.wingsforlifeworldrun.domain.datasource.api.PubsubApi.CoordinatorConfig
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class PubsubApi_ConfigResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ConfigResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("config")

  private val configAdapter: JsonAdapter<List<CoordinatorConfig>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, CoordinatorConfig::class.java),
      emptySet(), "config")

  /**
   * Capacity 46 is the exact length: 21 characters of prefix, 24 for the class name and one
   * closing parenthesis.
   */
  override fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter(").append("PubsubApi.ConfigResponse").append(')') }

  override fun fromJson(reader: JsonReader): ConfigResponse {
    var config: List<CoordinatorConfig>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> config = configAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A missing "config" key leaves config null, and a repeated key keeps the last value read.
    return ConfigResponse(
        config = config
    )
  }

  override fun toJson(writer: JsonWriter, value_: ConfigResponse?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("config")
    configAdapter.toJson(writer, value_.config)
    writer.endObject()
  }
}
