/*
 * Moshi adapter for AccountApi.GenericResponse, which carries one optional message string.
 */
package com.rendaro.wingsforlifeworldrun.data.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import zg.m_2

class AccountApi_GenericResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<AccountApi.GenericResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("message")

  /**
   * Declared as String? because message may be null, and no null check is applied to it.
   */
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "message")

  override fun toString(): String = "GeneratedJsonAdapter(AccountApi.GenericResponse)"

  override fun fromJson(reader: JsonReader): AccountApi.GenericResponse {
    var message: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A null, missing or repeated message never throws; the last value read, or null, is used.
        0 -> message = stringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return AccountApi.GenericResponse(
      message = message
    )
  }

  override fun toJson(writer: m_2, value: AccountApi.GenericResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // message is written on every call, even when null, between the b and m calls.
    writer.b()
    writer.A("message")
    stringAdapter.toJson(writer, value.message)
    writer.m()
  }
}
