/*
 * Reads and writes SocialLoginBody JSON using a single String adapter for both fields. Names are
 * matched by index against options, and unknown pairs are skipped. The object is built after
 * endObject, where an absent externalId or token throws a missing-property error naming the field.
 * Writing always emits externalId and then token.
 */
package com.rendaro.wingsforlifeworldrun.model.account

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull

/**
 * CLASS: `SocialLoginBodyJsonAdapter`
 * 
 * ROLE:
 *   JSON adapter for `SocialLoginBody`. Converts a
 *   body object into JSON and back.
 *
 * KEY FIELDS:
 *   - stringAdapter: JsonAdapter<String>
 */
class SocialLoginBodyJsonAdapter(moshi: Moshi) : JsonAdapter<SocialLoginBody>() {
  /**
   * externalId is index 0 and token is index 1; keep this order in step with the when branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("externalId", "token")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "externalId")

  override fun fromJson(reader: JsonReader): SocialLoginBody {
    var externalId: String? = null
    var token: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit null throws immediately, before the rest of the object is read.
        0 -> externalId = stringAdapter.fromJson(reader) ?: throw unexpectedNull("externalId",
            "externalId", reader)
        1 -> token = stringAdapter.fromJson(reader) ?: throw unexpectedNull("token", "token",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return SocialLoginBody(
        externalId = externalId ?: throw missingProperty("externalId", "externalId", reader),
        token = token ?: throw missingProperty("token", "token", reader)
    )
  }

  /**
   * Both fields are written even when empty, since the data class forbids null but not empty
   * strings.
   */
  override fun toJson(writer: JsonWriter, `value`: SocialLoginBody?) {
    if (`value` == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("externalId")
    stringAdapter.toJson(writer, `value`.externalId)
    writer.name("token")
    stringAdapter.toJson(writer, `value`.token)
    writer.endObject()
  }

  override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("SocialLoginBody").append(')')
    }
}
