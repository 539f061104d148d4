/*
 * Moshi adapter for AuthErrorResponse, whose only JSON key "errors" is read and written through
 * the AuthErrors adapter obtained from Moshi. Unknown keys are skipped. An explicit null or a
 * missing key makes fromJson throw, and toJson rejects a null response.
 */
package com.rendaro.wingsforlifeworldrun.model.account

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class AuthErrorResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<AuthErrorResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("errors")

  /**
   * The nested object is delegated to this adapter, so the null handling of AuthErrors applies to
   * the fields inside it.
   */
  private val errorsAdapter: JsonAdapter<AuthErrors> = moshi.adapter(AuthErrors::class.java, setOf(), "errors")

  override fun fromJson(reader: JsonReader): AuthErrorResponse {
    reader.beginObject()

    var errors: AuthErrors? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        // A repeated key overwrites the earlier value.
        0 -> errors = errorsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("errors", "errors", reader)
      }
    }
    reader.endObject()
    // A response object without "errors", such as {}, throws missingProperty here.
    return AuthErrorResponse(
      errors = errors ?: throw Util.missingProperty("errors", "errors", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: AuthErrorResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("errors")
    errorsAdapter.toJson(writer, value.errors)
    writer.endObject()
  }

  override fun toString(): String {
    return buildString(39) {
        append("GeneratedJsonAdapter(")
        append("AuthErrorResponse")
        append(')')
      }
  }
}
