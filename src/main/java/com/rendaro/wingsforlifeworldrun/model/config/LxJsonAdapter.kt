/*
 * Maps a JSON object to an Lx and back, passing its only entry, "photoUpload", to a PhotoUpload
 * adapter fetched from Moshi at construction. Reading skips unknown names, and writing always
 * emits the single name.
 */
package com.rendaro.wingsforlifeworldrun.model.config

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class LxJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<Lx>() {
  private val options: JsonReader.Options = JsonReader.Options.of("photoUpload")

  private val photoUploadAdapter: JsonAdapter<PhotoUpload?> =
      moshi.adapter(PhotoUpload::class.java, emptySet(), "photoUpload")

  @Suppress("DEPRECATION")
  override fun fromJson(reader: JsonReader): Lx {
    var photoUpload: PhotoUpload? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> photoUpload = photoUploadAdapter.fromJson(reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return Lx(
      photoUpload = photoUpload
    )
  }

  override fun toJson(writer: JsonWriter, value_: Lx?) {
    // A null Lx throws; callers who need JSON null must wrap this adapter with nullSafe().
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("photoUpload")
    photoUploadAdapter.toJson(writer, value_.photoUpload)
    writer.endObject()
  }

  /**
   * 24 = 21 for "GeneratedJsonAdapter(" + 2 for "Lx" + 1 for ")".
   */
  override fun toString(): String = buildString(24) {
      append("GeneratedJsonAdapter(").append("Lx").append(')')
  }
}
