/*
 * Maps AccountApi.PasswordInfo to a JSON object whose keys differ from the property names:
 * passwordOld holds existingPassword, passwordNew holds newPassword, and passwordNewConfirm holds
 * confirmPassword. A single String adapter serves all three fields. fromJson and toJson use the
 * same JSON names, so a value survives a round trip, and all three fields are required and
 * non-null.
 */
package com.rendaro.wingsforlifeworldrun.data.network

import com.rendaro.wingsforlifeworldrun.data.network.AccountApi.PasswordInfo
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AccountApi_PasswordInfoJsonAdapter (
  moshi: Moshi
) : JsonAdapter<PasswordInfo>() {
  /**
   * Branch 0 in fromJson reads passwordOld, branch 1 reads passwordNew and branch 2 reads
   * passwordNewConfirm, so this order must stay in step with the when.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("passwordOld", "passwordNew",
      "passwordNewConfirm")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "existingPassword")

  /**
   * The capacity of 45 is 21 characters of prefix, 23 of type name and 1 closing parenthesis.
   */
  override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(").append("AccountApi.PasswordInfo").append(')') }

  override fun fromJson(reader: JsonReader): PasswordInfo {
    var existingPassword: String? = null
    var newPassword: String? = null
    var confirmPassword: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        // Error messages name both the property and the JSON key, such as existingPassword and
        // passwordOld, so a failure can be traced from either side.
        0 -> existingPassword = this.stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("existingPassword", "passwordOld", reader)
        1 -> newPassword = this.stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("newPassword", "passwordNew", reader)
        2 -> confirmPassword = this.stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("confirmPassword", "passwordNewConfirm", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // No comparison between newPassword and confirmPassword happens here; the adapter only checks
    // that each key was present with a non-null value.
    return PasswordInfo(
        existingPassword = existingPassword ?: throw Util.missingProperty("existingPassword",
            "passwordOld", reader),
        newPassword = newPassword ?: throw Util.missingProperty("newPassword", "passwordNew",
            reader),
        confirmPassword = confirmPassword ?: throw Util.missingProperty("confirmPassword",
            "passwordNewConfirm", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: PasswordInfo?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("passwordOld")
    this.stringAdapter.toJson(writer, value_.existingPassword)
    writer.name("passwordNew")
    this.stringAdapter.toJson(writer, value_.newPassword)
    writer.name("passwordNewConfirm")
    this.stringAdapter.toJson(writer, value_.confirmPassword)
    writer.endObject()
  }
}
