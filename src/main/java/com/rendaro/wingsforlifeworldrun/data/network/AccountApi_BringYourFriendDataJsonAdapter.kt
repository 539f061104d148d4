/*
 * Moshi adapter for AccountApi.BringYourFriendData, whose only field, url, is optional, so a null
 * or missing url yields url = null instead of an error.
 */
package com.rendaro.wingsforlifeworldrun.data.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import zg.m_2

class AccountApi_BringYourFriendDataJsonAdapter(
  moshi: Moshi
) : JsonAdapter<AccountApi.BringYourFriendData>() {
  private val options: JsonReader.Options = JsonReader.Options.of("url")

  /**
   * Declared as String? because url gets no null check, so a JSON null is stored as is.
   */
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "url")

  override fun toString(): String = "GeneratedJsonAdapter(AccountApi.BringYourFriendData)"

  override fun fromJson(reader: JsonReader): AccountApi.BringYourFriendData {
    var url: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> url = stringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return AccountApi.BringYourFriendData(
      url = url
    )
  }

  override fun toJson(writer: m_2, value: AccountApi.BringYourFriendData?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // url is written on every call, null included, between the b and m calls.
    writer.b()
    writer.A("url")
    stringAdapter.toJson(writer, value.url)
    writer.m()
  }
}
