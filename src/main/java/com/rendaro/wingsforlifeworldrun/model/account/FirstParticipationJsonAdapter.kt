/*
 * Reads and writes FirstParticipation as a JSON object with one optional key, eventYear. eventYear
 * gets no null or missing check, so an absent key, a JSON null and an empty object all give
 * eventYear = null. toJson still rejects a null FirstParticipation.
 */
package com.rendaro.wingsforlifeworldrun.model.account

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class FirstParticipationJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<FirstParticipation>() {
  private val options: JsonReader.Options = JsonReader.Options.of("eventYear")

  /**
   * javaObjectType asks for the boxed Integer adapter instead of primitive int, and that is what
   * lets a JSON null come back as null.
   */
  private val integerAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "eventYear")

  override fun fromJson(reader: JsonReader): FirstParticipation {
    var eventYear: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> eventYear = integerAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return FirstParticipation(
        eventYear = eventYear
    )
  }

  override fun toJson(writer: JsonWriter, value: FirstParticipation?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("eventYear")
    integerAdapter.toJson(writer, value.eventYear)
    writer.endObject()
  }

  override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("FirstParticipation").append(')') }
}
