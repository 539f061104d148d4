/*
 * Converts PasswordInfo to and from JSON, translating between the Kotlin property names and the
 * JSON keys passwordOld, passwordNew and passwordNewConfirm. fromJson matches keys by index and
 * skips unknown ones. After endObject it builds the object, and it throws if any of the three keys
 * is missing. A JSON null for any of them throws as soon as it is read. Error messages give both
 * names, for example existingPassword and passwordOld. toJson writes the keys in the same fixed
 * order and rejects a null PasswordInfo.
 */
package com.rendaro.wingsforlifeworldrun.model.account

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PasswordInfoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<PasswordInfo>() {
  private val options: JsonReader.Options =
      JsonReader.Options.of("passwordOld", "passwordNew", "passwordNewConfirm")

  /**
   * One String adapter serves all three fields, even though it is requested under the name
   * existingPassword.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "existingPassword")

  override fun fromJson(reader: JsonReader): PasswordInfo {
    var existingPassword: String? = null
    var newPassword: String? = null
    var confirmPassword: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> existingPassword = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("existingPassword", "passwordOld", reader)
        1 -> newPassword = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("newPassword", "passwordNew", reader)
        2 -> confirmPassword = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("confirmPassword", "passwordNewConfirm", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Any three non-null strings are accepted here, including empty strings or a new password that
    // differs from its confirmation.
    return PasswordInfo(
        existingPassword = existingPassword ?: throw Util.missingProperty("existingPassword",
            "passwordOld", reader),
        newPassword = newPassword ?: throw Util.missingProperty("newPassword", "passwordNew",
            reader),
        confirmPassword = confirmPassword ?: throw Util.missingProperty("confirmPassword",
            "passwordNewConfirm", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: PasswordInfo?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("passwordOld")
    stringAdapter.toJson(writer, value.existingPassword)
    writer.name("passwordNew")
    stringAdapter.toJson(writer, value.newPassword)
    writer.name("passwordNewConfirm")
    stringAdapter.toJson(writer, value.confirmPassword)
    writer.endObject()
  }

  override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("PasswordInfo").append(')') }
}
