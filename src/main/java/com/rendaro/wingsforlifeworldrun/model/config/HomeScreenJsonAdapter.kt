/*
 * Turns a JSON object into a HomeScreen and back, using only a "video" entry. That entry is
 * handled by a UrlWrapper adapter obtained from the Moshi instance. Other names are skipped while
 * reading, so extra fields do not fail the parse.
 */
package com.rendaro.wingsforlifeworldrun.model.config

import com.rendaro.wingsforlifeworldrun.model.common.UrlWrapper
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class HomeScreenJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<HomeScreen>() {
  private val options: JsonReader.Options = JsonReader.Options.of("video")

  private val videoAdapter: JsonAdapter<UrlWrapper?> =
      moshi.adapter(UrlWrapper::class.java, emptySet(), "video")

  @Suppress("DEPRECATION")
  override fun fromJson(reader: JsonReader): HomeScreen {
    var video: UrlWrapper? = null

    reader.beginObject()
    while (reader.hasNext()) {
      // selectName gives 0 for "video" and -1 for any name not in options.
      when (reader.selectName(options)) {
        0 -> video = videoAdapter.fromJson(reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return HomeScreen(
      video = video
    )
  }

  override fun toJson(writer: JsonWriter, value_: HomeScreen?) {
    // A null HomeScreen throws here instead of being written as JSON null.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("video")
    videoAdapter.toJson(writer, value_.video)
    writer.endObject()
  }

  /**
   * 32 is 21 characters of "GeneratedJsonAdapter(" plus 10 of "HomeScreen" plus the closing
   * parenthesis.
   */
  override fun toString(): String = buildString(32) {
      append("GeneratedJsonAdapter(").append("HomeScreen").append(')')
    }
}
