/*
 * Maps AccountApi.TeamId to and from a JSON object with a single string key, "id". Other keys are
 * skipped. A null or missing id throws. toJson writes exactly one key.
 */
package com.rendaro.wingsforlifeworldrun.data.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AccountApi_TeamIdJsonAdapter(
  moshi: Moshi
) : JsonAdapter<AccountApi.TeamId>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "id")

  public override fun fromJson(reader: JsonReader): AccountApi.TeamId {
    var id: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // Index 0 is the only match because options holds just "id"; a JSON null throws here.
        0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An object with no id key, for example {}, throws missingProperty at this point.
    return AccountApi.TeamId(
        id = id ?: throw Util.missingProperty("id", "id", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value: AccountApi.TeamId?) {
    // Null is rejected rather than written as JSON null; wrap the adapter with nullSafe to allow
    // it.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value.id)
    writer.endObject()
  }

  public override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("AccountApi.TeamId").append(')') }
}
