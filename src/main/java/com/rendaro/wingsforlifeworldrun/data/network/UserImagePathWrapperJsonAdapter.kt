/*
 * Converts UserImagePathWrapper to and from JSON, mapping the property isDefault to the key
 * default. path is required: fromJson rejects it when null or absent. default may be true, false,
 * null or missing. toJson writes path first, then default.
 */
package com.rendaro.wingsforlifeworldrun.data.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class UserImagePathWrapperJsonAdapter(moshi: Moshi) :
    JsonAdapter<UserImagePathWrapper>() {
  private val options: JsonReader.Options = JsonReader.Options.of("path", "default")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "path")

  /**
   * javaObjectType asks for the boxed Boolean type, so this adapter can read and write null.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "isDefault")

  override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("UserImagePathWrapper").append(')') }

  override fun fromJson(reader: JsonReader): UserImagePathWrapper {
    var path: String? = null
    var isDefault: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> path = stringAdapter.fromJson(reader) ?: throw
            com.squareup.moshi.internal.Util.unexpectedNull("path", "path", reader)
        // An absent default and an explicit null both leave isDefault null.
        1 -> isDefault = nullableBooleanAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For example, {"default":true} with no path throws missingProperty here, while {"path":null}
    // already threw unexpectedNull inside the loop.
    return UserImagePathWrapper(
        path = path ?: throw com.squareup.moshi.internal.Util.missingProperty("path", "path",
            reader),
        isDefault = isDefault
    )
  }

  override fun toJson(writer: JsonWriter, value: UserImagePathWrapper?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("path")
    stringAdapter.toJson(writer, value.path)
    writer.name("default")
    nullableBooleanAdapter.toJson(writer, value.isDefault)
    writer.endObject()
  }
}
