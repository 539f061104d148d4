/*
 * Converts NewCommentRequest to and from a JSON object with a single "message" string key, handing
 * the string value to the String adapter that Moshi supplies. Reading walks the object once, keeps
 * the last non-null "message" and skips every other key; writing emits only that key.
 */
package com.rendaro.wingsforlifeworldrun.data.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class NewCommentRequestJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<NewCommentRequest>() {
  private val options: JsonReader.Options = JsonReader.Options.of("message")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "message")

  override fun fromJson(reader: JsonReader): NewCommentRequest {
    var message: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      // selectName yields 0 for "message" and -1 for any other name, so a repeated "message" key
      // simply overwrites the earlier value.
      when (reader.selectName(options)) {
        0 -> message = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("message",
            "message", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Checked only after endObject, so an object lacking "message" is fully consumed before the
    // missing-property error is thrown.
    return NewCommentRequest(
        message = message ?: throw Util.missingProperty("message", "message", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: NewCommentRequest?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("message")
    stringAdapter.toJson(writer, value.message)
    writer.endObject()
  }

  override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("NewCommentRequest").append(')') }
}
