/*
 * Converts between JSON and SocialLink, reading all three string fields through one String
 * adapter. Unlike the other adapters here, an absent key is not an error: its local stays null and
 * the constructor receives an empty string instead. A key that is present with a null value still
 * throws, so null and missing are handled differently.
 */
package com.rendaro.wingsforlifeworldrun.model.account

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util.unexpectedNull

/**
 * CLASS: `SocialLinkJsonAdapter`
 * 
 * ROLE:
 *   JSON adapter for `SocialLink`. Converts a
 *   link object into JSON and back. Missing properties fall back to "".
 *
 * KEY FIELDS:
 *   - stringAdapter: JsonAdapter<String>
 */
class SocialLinkJsonAdapter(
  moshi: Moshi
) : JsonAdapter<SocialLink>() {
  /**
   * Indexes are service 0, externalId 1 and token 2, matching the when branches below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("service", "externalId",
      "token")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "service")

  override fun fromJson(reader: JsonReader): SocialLink {
    var service: String? = null
    var externalId: String? = null
    var token: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // {"service":null} throws here, whereas {} yields a link with all three fields empty.
        0 -> service = stringAdapter.fromJson(reader) ?: throw unexpectedNull("service",
            "service", reader)
        1 -> externalId = stringAdapter.fromJson(reader) ?: throw unexpectedNull("externalId",
            "externalId", reader)
        2 -> token = stringAdapter.fromJson(reader) ?: throw unexpectedNull("token", "token",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Every argument is passed explicitly, so the data class defaults are never used on this path.
    // The results only agree because both choose the empty string.
    return SocialLink(
        service = service ?: "",
        externalId = externalId ?: "",
        token = token ?: ""
    )
  }

  override fun toJson(writer: JsonWriter, `value`: SocialLink?) {
    if (`value` == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("service")
    stringAdapter.toJson(writer, `value`.service)
    writer.name("externalId")
    stringAdapter.toJson(writer, `value`.externalId)
    writer.name("token")
    stringAdapter.toJson(writer, `value`.token)
    writer.endObject()
  }

  override fun toString(): String = buildString(32) {
      append("GeneratedJsonAdapter(").append("SocialLink").append(')')
    }
}
