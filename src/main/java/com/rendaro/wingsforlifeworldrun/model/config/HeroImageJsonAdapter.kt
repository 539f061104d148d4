/*
 * Converts between a JSON object and a HeroImage, reading and writing its "registered" and
 * "default" entries. Both entries go through one PathWrapper adapter taken from the Moshi instance
 * passed in. fromJson matches names against a fixed option list and skips any other name with its
 * value, while toJson always writes both names in the same order.
 */
package com.rendaro.wingsforlifeworldrun.model.config

import com.rendaro.wingsforlifeworldrun.model.common.PathWrapper
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class HeroImageJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<HeroImage>() {
  /**
   * selectName returns the position in this list, so "registered" is 0 and "default" is 1. Adding
   * a name needs a matching branch in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("registered", "default")

  private val pathWrapperAdapter: JsonAdapter<PathWrapper?> =
      moshi.adapter(PathWrapper::class.java, emptySet(), "registered")

  @Suppress("DEPRECATION")
  override fun fromJson(reader: JsonReader): HeroImage {
    // Stays null if the key never appears; a repeated key keeps its last value.
    var registered: PathWrapper? = null
    var default: PathWrapper? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> registered = pathWrapperAdapter.fromJson(reader)
        1 -> default = pathWrapperAdapter.fromJson(reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()

    return HeroImage(
      registered = registered,
      default = default
    )
  }

  override fun toJson(writer: JsonWriter, value_: HeroImage?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("registered")
    pathWrapperAdapter.toJson(writer, value_.registered)
    writer.name("default")
    pathWrapperAdapter.toJson(writer, value_.default)
    writer.endObject()
  }

  /**
   * Capacity 31 is the exact result length: 21 for "GeneratedJsonAdapter(", 9 for "HeroImage" and
   * 1 for ")".
   */
  override fun toString(): String = buildString(31) {
      append("GeneratedJsonAdapter(").append("HeroImage").append(')')
  }
}
