/*
 * Moshi adapter for PhotoButler using the keys baseUrl and params. Neither field is required, so
 * fromJson never throws for a missing key. An object with only baseUrl yields params = null, and
 * an empty object yields both null. Unknown keys are skipped, and toJson always writes both keys.
 */
package com.rendaro.wingsforlifeworldrun.domain.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class PhotoButlerJsonAdapter(moshi: Moshi) : JsonAdapter<PhotoButler>() {
  private val options: JsonReader.Options = JsonReader.Options.of("baseUrl", "params")

  private val baseUrlAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "baseUrl")

  private val paramsAdapter: JsonAdapter<PhotoButlerParams> =
      moshi.adapter<PhotoButlerParams>(PhotoButlerParams::class.java, emptySet(), "params")

  override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("PhotoButler").append(')') }

  override fun fromJson(reader: JsonReader): PhotoButler {
    var baseUrl: String? = null
    var params: PhotoButlerParams? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // 0 selects baseUrl and 1 selects params, matching the options order; each value is assigned
      // straight from its field adapter with no null check.
      when (reader.selectName(options)) {
        0 -> baseUrl = baseUrlAdapter.fromJson(reader)
        1 -> params = paramsAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return PhotoButler(
        baseUrl = baseUrl,
        params = params
    )
  }

  override fun toJson(writer: JsonWriter, value: PhotoButler?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("baseUrl")
    baseUrlAdapter.toJson(writer, value.baseUrl)
    writer.name("params")
    paramsAdapter.toJson(writer, value.params)
    writer.endObject()
  }
}
