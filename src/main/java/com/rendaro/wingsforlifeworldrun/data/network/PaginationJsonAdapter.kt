/*
 * Reads and writes Pagination as a JSON object of four integer keys, all parsed by one Int adapter
 * obtained from Moshi. fromJson fills four nullable locals as keys arrive in any order and ignores
 * unknown keys. It builds the object only once every key has been seen. toJson writes the keys
 * back in a fixed order. A null value for a known key and an absent key both end in an exception
 * rather than a default.
 */
package com.rendaro.wingsforlifeworldrun.data.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PaginationJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<Pagination>() {
  private val options: JsonReader.Options = JsonReader.Options.of("total", "perPage", "currentPage",
      "lastPage")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
      emptySet(), "total")

  override fun fromJson(reader: JsonReader): Pagination {
    var total: Int? = null
    var perPage: Int? = null
    var currentPage: Int? = null
    var lastPage: Int? = null

    reader.beginObject()
    while (reader.hasNext()) {
      // Indexes follow the order given to Options.of: 0 total, 1 perPage, 2 currentPage, 3
      // lastPage, while -1 marks an unrecognised name.
      when (reader.selectName(options)) {
        0 -> total = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("total", "total",
            reader)
        1 -> perPage = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("perPage",
            "perPage", reader)
        2 -> currentPage = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("currentPage",
            "currentPage", reader)
        3 -> lastPage = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("lastPage",
            "lastPage", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Missing keys are checked in declaration order, so for {"total":5,"perPage":10} the error
    // names currentPage, not lastPage.
    return Pagination(
        total = total ?: throw Util.missingProperty("total", "total", reader),
        perPage = perPage ?: throw Util.missingProperty("perPage", "perPage", reader),
        currentPage = currentPage ?: throw Util.missingProperty("currentPage", "currentPage",
            reader),
        lastPage = lastPage ?: throw Util.missingProperty("lastPage", "lastPage", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: Pagination?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Output order is fixed whatever the input order was, and keys skipped on read are not written
    // back.
    writer.beginObject()
    writer.name("total")
    intAdapter.toJson(writer, value.total)
    writer.name("perPage")
    intAdapter.toJson(writer, value.perPage)
    writer.name("currentPage")
    intAdapter.toJson(writer, value.currentPage)
    writer.name("lastPage")
    intAdapter.toJson(writer, value.lastPage)
    writer.endObject()
  }

  override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter(").append("Pagination").append(')') }
}
