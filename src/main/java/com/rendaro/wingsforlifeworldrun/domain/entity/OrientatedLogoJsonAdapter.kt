/*
 * Moshi adapter for OrientatedLogo, mapping the JSON keys vertical and horizontal onto
 * ThemedPathWrapper values. Both keys share one nested adapter obtained from the Moshi instance,
 * so that adapter decides how each wrapper is parsed. Reading fails on an explicit null and on a
 * missing key, and a repeated key keeps its last value.
 */
package com.rendaro.wingsforlifeworldrun.domain.entity

import com.rendaro.wingsforlifeworldrun.data.network.ThemedPathWrapper
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class OrientatedLogoJsonAdapter(moshi: Moshi) : JsonAdapter<OrientatedLogo>() {
  private val options: JsonReader.Options = JsonReader.Options.of("vertical", "horizontal")

  private val wrapperAdapter: JsonAdapter<ThemedPathWrapper> =
      moshi.adapter<ThemedPathWrapper>(ThemedPathWrapper::class.java, emptySet(), "vertical")

  override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("OrientatedLogo").append(')') }

  override fun fromJson(reader: JsonReader): OrientatedLogo {
    var vertical: ThemedPathWrapper? = null
    var horizontal: ThemedPathWrapper? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Index 0 is vertical and 1 is horizontal, following the order passed to Options.of; -1
      // means the key is not in that list.
      when (reader.selectName(options)) {
        0 -> vertical = wrapperAdapter.fromJson(reader) ?: throw Util.unexpectedNull("vertical",
            "vertical", reader)
        1 -> horizontal = wrapperAdapter.fromJson(reader) ?: throw Util.unexpectedNull("horizontal",
            "horizontal", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return OrientatedLogo(
        vertical = vertical ?: throw Util.missingProperty("vertical", "vertical", reader),
        horizontal = horizontal ?: throw Util.missingProperty("horizontal", "horizontal", reader)
    )
  }

  /**
   * A null value throws instead of writing JSON null; callers that need nullable output wrap this
   * adapter with nullSafe().
   */
  override fun toJson(writer: JsonWriter, value: OrientatedLogo?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("vertical")
    wrapperAdapter.toJson(writer, value.vertical)
    writer.name("horizontal")
    wrapperAdapter.toJson(writer, value.horizontal)
    writer.endObject()
  }
}
