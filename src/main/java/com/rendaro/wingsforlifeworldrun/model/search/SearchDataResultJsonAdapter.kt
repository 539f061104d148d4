/*
 * Reads and writes SearchDataResult as a JSON object whose only required key, data, is decoded by
 * the SearchResult adapter obtained from Moshi. Unknown keys are skipped. A missing or null data
 * value ends reading with an exception instead of returning a partial result.
 */
package com.rendaro.wingsforlifeworldrun.model.search

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SearchDataResultJsonAdapter(
  moshi: Moshi
) : JsonAdapter<SearchDataResult>() {
  private val options: JsonReader.Options = JsonReader.Options.of("data")

  private val dataAdapter: JsonAdapter<SearchResult> = moshi.adapter<SearchResult>(SearchResult::class.java,
      emptySet(), "data")

  override fun fromJson(reader: JsonReader): SearchDataResult {
    var data: SearchResult? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> data = dataAdapter.fromJson(reader) ?: throw Util.unexpectedNull("data_", "data", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Both the name and its value must be consumed, or the next hasNext and selectName calls
          // would read out of step with the object.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return SearchDataResult(
        data = data ?: throw Util.missingProperty("data_", "data", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: SearchDataResult?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("data")
    dataAdapter.toJson(writer, value.data)
    writer.endObject()
  }

  /**
   * 38 is the exact length of the built string: 21 + 16 + 1.
   */
  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("SearchDataResult").append(')') }
}
