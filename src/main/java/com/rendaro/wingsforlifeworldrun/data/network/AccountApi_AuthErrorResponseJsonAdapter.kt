/*
 * Moshi adapter for AccountApi.AuthErrorResponse, a wrapper around one required errors object.
 * Reading and writing of that object are delegated to the AuthErrors adapter obtained from moshi.
 */
package com.rendaro.wingsforlifeworldrun.data.network

import bh.b_2
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import zg.m_2

class AccountApi_AuthErrorResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<AccountApi.AuthErrorResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("errors")

  private val authErrorsAdapter: JsonAdapter<AccountApi.AuthErrors> = moshi.adapter(AccountApi.AuthErrors::class.java,
      emptySet(), "errors")

  override fun toString(): String = "GeneratedJsonAdapter(AccountApi.AuthErrorResponse)"

  override fun fromJson(reader: JsonReader): AccountApi.AuthErrorResponse {
    var errors: AccountApi.AuthErrors? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit null throws via b_2.p straight away, while a missing key is caught only
        // after the loop, when the constructor argument throws via b_2.i.
        0 -> errors = authErrorsAdapter.fromJson(reader) ?: throw b_2.p("errors", "errors", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return AccountApi.AuthErrorResponse(
      errors = errors ?: throw b_2.i("errors", "errors", reader)
    )
  }

  override fun toJson(writer: m_2, value: AccountApi.AuthErrorResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Passes the name errors to writer.A, then hands the nested value to authErrorsAdapter,
    // between the b and m calls.
    writer.b()
    writer.A("errors")
    authErrorsAdapter.toJson(writer, value.errors)
    writer.m()
  }
}
