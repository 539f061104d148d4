/*
 * Moshi adapter for AccountApi.EmailAvailabilityBody, an object carrying one required email
 * string.
 */
package com.rendaro.wingsforlifeworldrun.data.network

import bh.b_2
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import zg.m_2

class AccountApi_EmailAvailabilityBodyJsonAdapter(
  moshi: Moshi
) : JsonAdapter<AccountApi.EmailAvailabilityBody>() {
  private val options: JsonReader.Options = JsonReader.Options.of("email")

  /**
   * A non-null String adapter; the field is made required by the checks in fromJson, not by the
   * adapter.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "email")

  override fun toString(): String = "GeneratedJsonAdapter(AccountApi.EmailAvailabilityBody)"

  override fun fromJson(reader: JsonReader): AccountApi.EmailAvailabilityBody {
    var email: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // This can fail in two ways: an explicit null throws via b_2.p here, and a body without
        // email throws via b_2.i when the object is built.
        0 -> email = stringAdapter.fromJson(reader) ?: throw b_2.p("email", "email", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return AccountApi.EmailAvailabilityBody(
      email = email ?: throw b_2.i("email", "email", reader)
    )
  }

  override fun toJson(writer: m_2, value: AccountApi.EmailAvailabilityBody?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Emits just the email name and its value through stringAdapter, between the b and m calls,
    // after the null check above.
    writer.b()
    writer.A("email")
    stringAdapter.toJson(writer, value.email)
    writer.m()
  }
}
