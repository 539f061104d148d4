/*
 * Reads and writes AccountApi.LoginResponse as a JSON object with the keys accessToken, tokenType
 * and expiresIn. fromJson matches each key by its index in options and stores the value in a
 * nullable local. It builds the response only after the object is closed. toJson writes the same
 * three keys back, so a value read here comes out under the same key names.
 */
package com.rendaro.wingsforlifeworldrun.data.network

import com.rendaro.wingsforlifeworldrun.data.network.AccountApi.LoginResponse
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AccountApi_LoginResponseJsonAdapter (
  moshi: Moshi
) : JsonAdapter<LoginResponse>() {
  /**
   * The index of each name here is its branch number in fromJson, so reordering or inserting a
   * name must be mirrored in the when branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("accessToken", "tokenType",
      "expiresIn")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "accessToken")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
      emptySet(), "expiresIn")

  /**
   * The capacity of 46 is the exact length: 21 characters for the prefix, 24 for the type name and
   * 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter(").append("AccountApi.LoginResponse").append(')') }

  override fun fromJson(reader: JsonReader): LoginResponse {
    var accessToken: String? = null
    var tokenType: String? = null
    var expiresIn: Long? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        0 -> accessToken = this.stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("accessToken", "accessToken", reader)
        1 -> tokenType = this.stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("tokenType", "tokenType", reader)
        2 -> expiresIn = this.longAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("expiresIn", "expiresIn", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An absent key leaves its local null, and missingProperty throws here. An explicit JSON null
    // was already rejected inside the loop. A key that appears twice keeps its later value.
    return LoginResponse(
        accessToken = accessToken ?: throw Util.missingProperty("accessToken", "accessToken",
            reader),
        tokenType = tokenType ?: throw Util.missingProperty("tokenType", "tokenType", reader),
        expiresIn = expiresIn ?: throw Util.missingProperty("expiresIn", "expiresIn", reader)
    )
  }

  /**
   * All three properties are non-null, so each key is written with a value.
   */
  override fun toJson(writer: JsonWriter, value_: LoginResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("accessToken")
    this.stringAdapter.toJson(writer, value_.accessToken)
    writer.name("tokenType")
    this.stringAdapter.toJson(writer, value_.tokenType)
    writer.name("expiresIn")
    this.longAdapter.toJson(writer, value_.expiresIn)
    writer.endObject()
  }
}
