/*
 * Converts ParticipantCount to and from a JSON object with one required integer under "count".
 * fromJson scans the object's keys, skips unknown ones and fails when count is absent. toJson
 * writes that single key back.
 */
package com.rendaro.wingsforlifeworldrun.model.event

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ParticipantCountJsonAdapter(moshi: Moshi) : JsonAdapter<ParticipantCount>() {
  private val options: JsonReader.Options = JsonReader.Options.of("count")

  /**
   * This is the primitive int adapter, so a JSON null fails inside the reader before the
   * unexpectedNull check below is reached.
   */
  private val countAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "count")

  override fun fromJson(reader: JsonReader): ParticipantCount {
    var count: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> count = countAdapter.fromJson(reader) ?: throw Util.unexpectedNull("count", "count", reader)
      }
    }
    reader.endObject()
    // An empty object {} reaches this point with count still null, and the missing-property
    // JsonDataException is thrown here.
    return ParticipantCount(
        count = count ?: throw Util.missingProperty("count", "count", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: ParticipantCount?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("count")
    countAdapter.toJson(writer, value.count)
    writer.endObject()
  }

  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("ParticipantCount").append(')')
    }
}
