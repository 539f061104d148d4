/*
 * Converts AccountApi.UserTermsResponse to and from a JSON object whose "terms" key holds an array
 * of UserTerm. The list is read and written by an adapter that Moshi builds for List<UserTerm>.
 * That adapter in turn delegates each element to whatever adapter is registered for UserTerm. A
 * null or missing terms value throws.
 */
package com.rendaro.wingsforlifeworldrun.data.network

import com.rendaro.wingsforlifeworldrun.domain.entity.UserTerm
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class AccountApi_UserTermsResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<AccountApi.UserTermsResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("terms")

  /**
   * The parameterized type keeps UserTerm as the element type, which List::class.java alone would
   * not carry, so elements are read as UserTerm objects.
   */
  private val termsAdapter: JsonAdapter<List<UserTerm>> =
      moshi.adapter<List<UserTerm>>(Types.newParameterizedType(List::class.java, UserTerm::class.java),
      emptySet(), "terms")

  public override fun fromJson(reader: JsonReader): AccountApi.UserTermsResponse {
    var terms: List<UserTerm>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null is refused, but an empty array [] is accepted and yields an empty list.
        0 -> terms = termsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("terms", "terms",
            reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A missing terms key throws here rather than defaulting to an empty list.
    return AccountApi.UserTermsResponse(
        terms = terms ?: throw Util.missingProperty("terms", "terms", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value: AccountApi.UserTermsResponse?) {
    // Null is rejected rather than written as JSON null; wrap the adapter with nullSafe to allow
    // it.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("terms")
    termsAdapter.toJson(writer, value.terms)
    writer.endObject()
  }

  public override fun toString(): String = buildString(51) {
      append("GeneratedJsonAdapter(").append("AccountApi.UserTermsResponse").append(')') }
}
