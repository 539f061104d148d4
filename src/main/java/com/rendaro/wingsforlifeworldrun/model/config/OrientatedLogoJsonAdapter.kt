/*
 * Converts an OrientatedLogo to and from a JSON object with "vertical" and "horizontal" entries.
 * Both entries share verticalAdapter, a ThemedPathWrapper adapter from the supplied Moshi, because
 * they have the same type. Reading skips unknown names and leaves missing entries null, and
 * writing emits both names in a fixed order.
 */
package com.rendaro.wingsforlifeworldrun.model.config

import com.rendaro.wingsforlifeworldrun.model.common.ThemedPathWrapper
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class OrientatedLogoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<OrientatedLogo>() {
  private val options: JsonReader.Options = JsonReader.Options.of("vertical", "horizontal")

  private val verticalAdapter: JsonAdapter<ThemedPathWrapper?> =
      moshi.adapter(ThemedPathWrapper::class.java, emptySet(), "vertical")

  @Suppress("DEPRECATION")
  override fun fromJson(reader: JsonReader): OrientatedLogo {
    var vertical: ThemedPathWrapper? = null
    var horizontal: ThemedPathWrapper? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> vertical = verticalAdapter.fromJson(reader)
        // Index 1 is "horizontal", which is read with the same adapter as vertical.
        1 -> horizontal = verticalAdapter.fromJson(reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return OrientatedLogo(
      vertical = vertical,
      horizontal = horizontal
    )
  }

  override fun toJson(writer: JsonWriter, value_: OrientatedLogo?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("vertical")
    verticalAdapter.toJson(writer, value_.vertical)
    writer.name("horizontal")
    verticalAdapter.toJson(writer, value_.horizontal)
    writer.endObject()
  }

  /**
   * 36 = 21 for "GeneratedJsonAdapter(" + 14 for "OrientatedLogo" + 1 for ")".
   */
  override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("OrientatedLogo").append(')')
  }
}
