/*
 * Maps a JSON object with a single redirectUrl string to a RuntasticUrl and back. fromJson skips
 * every other key and value. It rejects an explicit null immediately and rejects an object without
 * redirectUrl once the closing brace is read. toJson refuses a null value, so callers that need
 * nulls must wrap the adapter with nullSafe().
 */
package com.rendaro.wingsforlifeworldrun.model.account

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull

/**
 * CLASS: `RuntasticUrlJsonAdapter`
 * 
 * ROLE:
 *   JSON adapter for `RuntasticUrl`. Converts a
 *   url object into JSON and back.
 *
 * KEY FIELDS:
 *   - stringAdapter: JsonAdapter<String>
 */
class RuntasticUrlJsonAdapter(moshi: Moshi) : JsonAdapter<RuntasticUrl>() {
  private val options: JsonReader.Options = JsonReader.Options.of("redirectUrl")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "redirectUrl")

  override fun fromJson(reader: JsonReader): RuntasticUrl {
    var redirectUrl: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> redirectUrl = stringAdapter.fromJson(reader) ?: throw
            unexpectedNull("redirectUrl", "redirectUrl", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue consumes a whole nested object or array, so unknown structured fields are
          // passed over intact.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An empty object {} reaches this point with redirectUrl still null and throws.
    return RuntasticUrl(
        redirectUrl = redirectUrl ?: throw missingProperty("redirectUrl", "redirectUrl", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: RuntasticUrl?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("redirectUrl")
    stringAdapter.toJson(writer, value_.redirectUrl)
    writer.endObject()
  }

  override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("RuntasticUrl").append(')')
    }
}
