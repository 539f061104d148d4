/*
 * Moshi adapter for AcceptedTermRequest, a JSON object with a single "terms" array. Each element
 * is converted by the List<AcceptedTerm> adapter obtained from Moshi. Other keys are skipped, and
 * the "terms" key must be present and non-null.
 */
package com.rendaro.wingsforlifeworldrun.model.account

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class AcceptedTermRequestJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<AcceptedTermRequest>() {
  private val options: JsonReader.Options = JsonReader.Options.of("terms")

  /**
   * A parameterized type keeps the AcceptedTerm element type, which List::class.java alone would
   * lose.
   */
  private val termsAdapter: JsonAdapter<List<AcceptedTerm>> = moshi.adapter(Types.newParameterizedType(List::class.java, AcceptedTerm::class.java),
      setOf(), "terms")

  override fun fromJson(reader: JsonReader): AcceptedTermRequest {
    reader.beginObject()

    var terms: List<AcceptedTerm>? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        // If the key repeats, the last value wins, and a null value throws.
        0 -> terms = termsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("terms", "terms", reader)
      }
    }
    reader.endObject()
    // A missing key throws, while an empty array gives an empty list.
    return AcceptedTermRequest(
      terms = terms ?: throw Util.missingProperty("terms", "terms", reader)
    )
  }

  /**
   * Null values need a nullSafe wrapper.
   */
  override fun toJson(writer: JsonWriter, value: AcceptedTermRequest?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("terms")
    termsAdapter.toJson(writer, value.terms)
    writer.endObject()
  }

  override fun toString(): String {
    return buildString(41) {
        append("GeneratedJsonAdapter(")
        append("AcceptedTermRequest")
        append(')')
      }
  }
}
