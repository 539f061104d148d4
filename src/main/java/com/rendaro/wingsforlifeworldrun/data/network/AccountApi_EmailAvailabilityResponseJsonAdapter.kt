/*
 * Moshi adapter for AccountApi.EmailAvailabilityResponse, whose single required field, providers,
 * is a list of strings.
 */
package com.rendaro.wingsforlifeworldrun.data.network

import bh.b_2
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import zg.m_2
import zg.o_2

class AccountApi_EmailAvailabilityResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<AccountApi.EmailAvailabilityResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("providers")

  /**
   * The type given to moshi is the result of o_2.e applied to List and String.
   */
  private val listOfStringAdapter: JsonAdapter<List<String>> =
      moshi.adapter(o_2.e(List::class.java, String::class.java), emptySet(), "providers")

  override fun toString(): String = "GeneratedJsonAdapter(AccountApi.EmailAvailabilityResponse)"

  override fun fromJson(reader: JsonReader): AccountApi.EmailAvailabilityResponse {
    var providers: List<String>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // Only null is rejected: an explicit null throws via b_2.p here, and a missing providers
        // key throws via b_2.i when the object is built. The list's contents are not checked.
        0 -> providers = listOfStringAdapter.fromJson(reader) ?: throw b_2.p("providers",
            "providers", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return AccountApi.EmailAvailabilityResponse(
      providers = providers ?: throw b_2.i("providers", "providers", reader)
    )
  }

  override fun toJson(writer: m_2, value: AccountApi.EmailAvailabilityResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Passes the providers name to writer.A and the list to listOfStringAdapter, between the b and
    // m calls.
    writer.b()
    writer.A("providers")
    listOfStringAdapter.toJson(writer, value.providers)
    writer.m()
  }
}
