/*
 * Maps EmailAvailabilityResponse to and from a JSON object whose providers key holds an array of
 * strings. The list adapter is fetched once from Moshi for List<String> and used for both reading
 * and writing. fromJson ignores unknown keys and fails if providers is null or absent. An empty
 * array is accepted and gives an empty list. toJson rejects a null response and writes the list
 * under providers.
 */
package com.rendaro.wingsforlifeworldrun.model.account

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class EmailAvailabilityResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<EmailAvailabilityResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("providers")

  /**
   * newParameterizedType is needed because List::class.java alone would lose the String element
   * type.
   */
  private val listAdapter: JsonAdapter<List<String>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "providers")

  override fun fromJson(reader: JsonReader): EmailAvailabilityResponse {
    var providers: List<String>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> providers = listAdapter.fromJson(reader) ?: throw Util.unexpectedNull("providers",
            "providers", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return EmailAvailabilityResponse(
        providers = providers ?: throw Util.missingProperty("providers", "providers", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: EmailAvailabilityResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("providers")
    listAdapter.toJson(writer, value.providers)
    writer.endObject()
  }

  override fun toString(): String = buildString(47) {
      append("GeneratedJsonAdapter(").append("EmailAvailabilityResponse").append(')') }
}
