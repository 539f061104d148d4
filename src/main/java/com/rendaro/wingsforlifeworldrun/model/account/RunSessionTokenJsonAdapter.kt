/*
 * Parses a JSON object into a RunSessionToken and writes one back out. Both text fields share one
 * String adapter, and expiresIn uses a Long adapter. Values land in nullable locals as names
 * arrive in any order. The object is built only after endObject, so all three fields must have
 * appeared by then. Serialising writes accessToken, tokenType and expiresIn in that fixed order.
 */
package com.rendaro.wingsforlifeworldrun.model.account

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull

/**
 * CLASS: `RunSessionTokenJsonAdapter`
 * 
 * ROLE:
 *   JSON adapter for `RunSessionToken`. Converts a
 *   token object into JSON and back.
 *
 * KEY FIELDS:
 *   - stringAdapter: JsonAdapter<String>
 *   - longAdapter: JsonAdapter<Long>
 */
class RunSessionTokenJsonAdapter(moshi: Moshi) : JsonAdapter<RunSessionToken>() {
  /**
   * Option indexes map accessToken to 0, tokenType to 1 and expiresIn to 2; any name outside the
   * list yields -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("accessToken", "tokenType",
      "expiresIn")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "accessToken")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java,
      emptySet(), "expiresIn")

  override fun fromJson(reader: JsonReader): RunSessionToken {
    var accessToken: String? = null
    var tokenType: String? = null
    var expiresIn: Long? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A repeated key overwrites the earlier value, and a JSON null for any field throws at
        // once rather than being stored.
        0 -> accessToken = stringAdapter.fromJson(reader) ?: throw
            unexpectedNull("accessToken", "accessToken", reader)
        1 -> tokenType = stringAdapter.fromJson(reader) ?: throw
            unexpectedNull("tokenType", "tokenType", reader)
        2 -> expiresIn = longAdapter.fromJson(reader) ?: throw
            unexpectedNull("expiresIn", "expiresIn", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A missing field throws here with its name; for example, {"accessToken":"a","tokenType":"b"}
    // passes the loop but fails on expiresIn.
    return RunSessionToken(
        accessToken = accessToken ?: throw missingProperty("accessToken", "accessToken", reader),
        tokenType = tokenType ?: throw missingProperty("tokenType", "tokenType", reader),
        expiresIn = expiresIn ?: throw missingProperty("expiresIn", "expiresIn", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: RunSessionToken?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("accessToken")
    stringAdapter.toJson(writer, value_.accessToken)
    writer.name("tokenType")
    stringAdapter.toJson(writer, value_.tokenType)
    writer.name("expiresIn")
    longAdapter.toJson(writer, value_.expiresIn)
    writer.endObject()
  }

  override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("RunSessionToken").append(')')
    }
}
