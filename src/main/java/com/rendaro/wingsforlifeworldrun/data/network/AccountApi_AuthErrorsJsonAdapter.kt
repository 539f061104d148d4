/*
 * Moshi adapter for AccountApi.AuthErrors, which holds two optional lists of strings, email and
 * password. Both lists are read and written with the same list adapter.
 */
package com.rendaro.wingsforlifeworldrun.data.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import zg.m_2
import zg.o_2

class AccountApi_AuthErrorsJsonAdapter(
  moshi: Moshi
) : JsonAdapter<AccountApi.AuthErrors>() {
  private val options: JsonReader.Options = JsonReader.Options.of("email", "password")

  /**
   * One adapter serves both keys. Its type argument is the result of o_2.e over List and String,
   * and the email name given here is reused for password.
   */
  private val listOfStringAdapter: JsonAdapter<List<String>> =
      moshi.adapter(o_2.e(List::class.java, String::class.java), emptySet(), "email")

  override fun toString(): String = "GeneratedJsonAdapter(AccountApi.AuthErrors)"

  override fun fromJson(reader: JsonReader): AccountApi.AuthErrors {
    var email: List<String>? = null
    var password: List<String>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // There is no null check here: a null, absent or repeated key leaves the last value read,
        // possibly null, and the object is always built.
        0 -> email = listOfStringAdapter.fromJson(reader)
        1 -> password = listOfStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return AccountApi.AuthErrors(
      email = email,
      password = password
    )
  }

  override fun toJson(writer: m_2, value: AccountApi.AuthErrors?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Both names are written even when their lists are null, leaving the null case to
    // listOfStringAdapter.
    writer.b()
    writer.A("email")
    listOfStringAdapter.toJson(writer, value.email)
    writer.A("password")
    listOfStringAdapter.toJson(writer, value.password)
    writer.m()
  }
}
