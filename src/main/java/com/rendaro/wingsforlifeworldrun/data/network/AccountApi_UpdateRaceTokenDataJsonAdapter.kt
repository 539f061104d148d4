/*
 * Reads and writes AccountApi.UpdateRaceTokenData as a JSON object with one string key,
 * "validFrom". Unknown keys are ignored, and a null or absent validFrom throws. toJson emits the
 * stored string unchanged.
 */
package com.rendaro.wingsforlifeworldrun.data.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AccountApi_UpdateRaceTokenDataJsonAdapter(
  moshi: Moshi
) : JsonAdapter<AccountApi.UpdateRaceTokenData>() {
  private val options: JsonReader.Options = JsonReader.Options.of("validFrom")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "validFrom")

  public override fun fromJson(reader: JsonReader): AccountApi.UpdateRaceTokenData {
    var validFrom: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // validFrom is kept as the raw JSON string, and no date format is checked. Any string,
        // including an empty one, is accepted.
        0 -> validFrom = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("validFrom",
            "validFrom", reader)
        -1 -> {
          // Skipping the unknown name and its value keeps the reader on the next key.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Absence of the key is reported only here, after the whole object has been consumed.
    return AccountApi.UpdateRaceTokenData(
        validFrom = validFrom ?: throw Util.missingProperty("validFrom", "validFrom", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value: AccountApi.UpdateRaceTokenData?) {
    // Null is rejected rather than written as JSON null; wrap the adapter with nullSafe to allow
    // it.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("validFrom")
    stringAdapter.toJson(writer, value.validFrom)
    writer.endObject()
  }

  public override fun toString(): String = buildString(52) {
      append("GeneratedJsonAdapter(").append("AccountApi.UpdateRaceTokenData").append(')') }
}
