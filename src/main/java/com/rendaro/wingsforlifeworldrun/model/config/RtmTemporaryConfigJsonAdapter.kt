/*
 * Converts RtmTemporaryConfig to and from a JSON object with optional "url" and "headers" fields,
 * both read through nullable adapters. fromJson records in a bit mask which fields appeared. When
 * both appeared, it calls the plain constructor; otherwise it calls Kotlin's synthetic defaults
 * constructor, which is found by reflection and cached.
 */
package com.rendaro.wingsforlifeworldrun.model.config

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class RtmTemporaryConfigJsonAdapter(moshi: Moshi) : JsonAdapter<RtmTemporaryConfig>() {

  private val options: JsonReader.Options = JsonReader.Options.of("url", "headers")
  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "url")
  private val nullableMapOfStringStringAdapter: JsonAdapter<Map<String, String>?> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
      String::class.java), emptySet(), "headers")

  @Volatile
  private var constructorRef: Constructor<RtmTemporaryConfig>? = null

  override fun fromJson(reader: JsonReader): RtmTemporaryConfig {
    var url: String? = null
    var headers: Map<String, String>? = null
    // All bits start set. Bit 0 is cleared when url is read and bit 1 when headers is read, even
    // if the JSON value is null.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          url = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 0).inv()
        }
        1 -> {
          headers = nullableMapOfStringStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 1).inv()
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The value -4 has only the two low bits clear, meaning both keys appeared, so no defaults are
    // needed.
    if (mask0 == 0xFFFFFFFC.toInt()) {
      return RtmTemporaryConfig(
          url = url,
          headers = headers
      )
    } else {
      @Suppress("UNCHECKED_CAST")
      val localConstructor=constructorRef
          ?: RtmTemporaryConfig::class.java.getDeclaredConstructor(String::class.java,
          Map::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
              .also { constructorRef = it }
      // Set bits in the mask tell the synthetic constructor which parameters take their defaults.
      // For example, if only url is present the mask is -2, so headers gets its default. The
      // trailing null fills the marker parameter.
      return localConstructor.newInstance(
          url,
          headers,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: RtmTemporaryConfig?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("url")
    nullableStringAdapter.toJson(writer, value.url)
    writer.name("headers")
    nullableMapOfStringStringAdapter.toJson(writer, value.headers)
    writer.endObject()
  }

  override fun toString(): String {
    return buildString(40) {
      append("GeneratedJsonAdapter(")
      append("RtmTemporaryConfig")
      append(')')
    }
  }
}
