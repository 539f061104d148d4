/*
 * Converts DonationData to and from a JSON object with one required key, raised, whose value goes
 * through the CurrencyData adapter that Moshi supplies when the adapter is constructed. fromJson
 * walks the object's keys and skips unknown ones. It builds the result only after the object is
 * closed.
 */
package com.rendaro.wingsforlifeworldrun.model.search

import com.rendaro.wingsforlifeworldrun.model.donation.CurrencyData
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class DonationDataJsonAdapter(
  moshi: Moshi
) : JsonAdapter<DonationData>() {
  /**
   * Index 0 here must match the 0 branch in fromJson; selectName returns -1 for any other key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("raised")

  private val raisedAdapter: JsonAdapter<CurrencyData> = moshi.adapter<CurrencyData>(CurrencyData::class.java,
      emptySet(), "raised")

  override fun fromJson(reader: JsonReader): DonationData {
    var raised: CurrencyData? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A repeated raised key is decoded again, so its last occurrence wins; an explicit null
      // throws at once.
      when (reader.selectName(options)) {
        0 -> raised = raisedAdapter.fromJson(reader) ?: throw Util.unexpectedNull("raised", "raised",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return DonationData(
        raised = raised ?: throw Util.missingProperty("raised", "raised", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: DonationData?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("raised")
    raisedAdapter.toJson(writer, value.raised)
    writer.endObject()
  }

  /**
   * Capacity 34 is the exact length: 21 for the prefix, 12 for DonationData and 1 for the closing
   * parenthesis.
   */
  override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("DonationData").append(')') }
}
