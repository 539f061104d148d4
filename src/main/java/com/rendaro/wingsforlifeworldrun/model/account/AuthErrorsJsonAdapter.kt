/*
 * Moshi adapter that maps the JSON keys "email" and "password" to AuthErrors.messages and
 * extraMessages, reusing one List<String> adapter for both. It has no null or presence checks, so
 * {} or {"email": null} gives null lists rather than an error.
 */
package com.rendaro.wingsforlifeworldrun.model.account

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

public class AuthErrorsJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<AuthErrors>() {
  private val options: JsonReader.Options = JsonReader.Options.of("email", "password")

  /**
   * One instance serves both fields because they share the same type, and "email" is only the
   * field name passed to Moshi.
   */
  private val stringListAdapter: JsonAdapter<List<String>?> = moshi.adapter(Types.newParameterizedType(List::class.java,
      String::class.java), setOf(), "email")

  override fun fromJson(reader: JsonReader): AuthErrors {
    reader.beginObject()

    var email: List<String>? = null
    var password: List<String>? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> email = stringListAdapter.fromJson(reader)
        1 -> password = stringListAdapter.fromJson(reader)
      }
    }
    reader.endObject()
    return AuthErrors(
      messages = email,
      extraMessages = password,
    )
  }

  /**
   * Both keys are written even when their lists are null, and whether a null appears in the output
   * depends on the writer's serializeNulls setting.
   */
  override fun toJson(writer: JsonWriter, value: AuthErrors?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("email")
    stringListAdapter.toJson(writer, value.messages)
    writer.name("password")
    stringListAdapter.toJson(writer, value.extraMessages)
    writer.endObject()
  }

  override fun toString(): String {
    return buildString(32) {
        append("GeneratedJsonAdapter(")
        append("AuthErrors")
        append(')')
      }
  }
}
