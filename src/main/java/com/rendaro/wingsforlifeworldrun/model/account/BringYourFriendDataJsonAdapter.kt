/*
 * Converts BringYourFriendData to and from a JSON object with the keys url, countRequired and
 * countUsed, using Moshi's streaming reader and writer. fromJson stores each known key in a local
 * and skips unknown keys. It builds the object only after endObject, so a missing count fails only
 * once the whole object has been read. url may be null or absent, while both counts must be
 * present and non-null. toJson writes the three keys in a fixed order.
 */
package com.rendaro.wingsforlifeworldrun.model.account

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class BringYourFriendDataJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<BringYourFriendData>() {
  /**
   * The order of the keys here sets the indices 0, 1 and 2 that selectName returns in fromJson.
   */
  private val options: JsonReader.Options =
      JsonReader.Options.of("url", "countRequired", "countUsed")

  private val stringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "url")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "countRequired")

  override fun fromJson(reader: JsonReader): BringYourFriendData {
    var url: String? = null
    var countRequired: Int? = null
    var countUsed: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> url = stringAdapter.fromJson(reader)
        // A later duplicate key overwrites an earlier one. A JSON null count fails at once, and
        // the error names both the property and the key.
        1 -> countRequired = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("countRequired",
            "countRequired", reader)
        2 -> countUsed = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("countUsed",
            "countUsed", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return BringYourFriendData(
        url = url,
        countRequired = countRequired ?: throw Util.missingProperty("countRequired",
            "countRequired", reader),
        countUsed = countUsed ?: throw Util.missingProperty("countUsed", "countUsed", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: BringYourFriendData?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("url")
    stringAdapter.toJson(writer, value.url)
    writer.name("countRequired")
    intAdapter.toJson(writer, value.countRequired)
    writer.name("countUsed")
    intAdapter.toJson(writer, value.countUsed)
    writer.endObject()
  }

  override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("BringYourFriendData").append(')') }
}
