/*
 * Converts AccountApi.StandardLoginBody to and from a JSON object holding "email" and "password"
 * strings. Parsing takes the keys in any order and drops unrecognised ones. A null or missing
 * value for either key throws. Serialising emits email and then password through the same String
 * adapter.
 */
package com.rendaro.wingsforlifeworldrun.data.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AccountApi_StandardLoginBodyJsonAdapter(
  moshi: Moshi
) : JsonAdapter<AccountApi.StandardLoginBody>() {
  /**
   * Position decides the index: email is 0 and password is 1, and the when branches below depend
   * on that.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("email", "password")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "email")

  public override fun fromJson(reader: JsonReader): AccountApi.StandardLoginBody {
    var email: String? = null
    var password: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null fails immediately; absence is detected only after endObject.
        0 -> email = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("email", "email",
            reader)
        1 -> password = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("password",
            "password", reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // When both keys are missing, the email check runs first and is the one reported.
    return AccountApi.StandardLoginBody(
        email = email ?: throw Util.missingProperty("email", "email", reader),
        password = password ?: throw Util.missingProperty("password", "password", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value: AccountApi.StandardLoginBody?) {
    // Null is rejected rather than written as JSON null; wrap the adapter with nullSafe to allow
    // it.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("email")
    stringAdapter.toJson(writer, value.email)
    writer.name("password")
    stringAdapter.toJson(writer, value.password)
    writer.endObject()
  }

  public override fun toString(): String = buildString(52) {
      append("GeneratedJsonAdapter(").append("AccountApi.StandardLoginBody").append(')') }
}
