/*
 * Converts DonationData to and from a JSON object with "raised" and "goal" keys, using one
 * CurrencyData adapter from the given Moshi instance for both values. Reading walks the object key
 * by key and skips unknown keys. DonationData is built only after endObject, so a missing key
 * fails at that point. Writing always emits "raised" then "goal".
 */
package com.rendaro.wingsforlifeworldrun.domain.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class DonationDataJsonAdapter(moshi: Moshi) : JsonAdapter<DonationData>() {
    /**
     * selectName returns 0 for "raised", 1 for "goal" and -1 for any other key, which matches the
     * branches of the when below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("raised", "goal")
    private val currencyDataAdapter: JsonAdapter<CurrencyData> =
        moshi.adapter(CurrencyData::class.java, kotlin.collections.emptySet(), "raised")

    override
    fun fromJson(reader: JsonReader): DonationData {
        reader.beginObject()
        var raised: CurrencyData? = null
        var goal: CurrencyData? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null throws here, while an absent key is only reported after
                // the loop as a missing property. If a key repeats, the later value overwrites the
                // earlier one.
                0 -> raised = currencyDataAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("raised", "raised", reader)
                1 -> goal = currencyDataAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("goal", "goal", reader)
                -1 -> {
                    // Both the name and its value must be skipped so the reader stays positioned
                    // at the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return DonationData(
            raised = raised ?: throw Util.missingProperty("raised", "raised", reader),
            goal = goal ?: throw Util.missingProperty("goal", "goal", reader)
        )
    }

    override
    fun toJson(writer: JsonWriter, value_: DonationData?) {
        // Nulls are rejected rather than written as JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("raised")
        currencyDataAdapter.toJson(writer, value_.raised)
        writer.name("goal")
        currencyDataAdapter.toJson(writer, value_.goal)
        writer.endObject()
    }

    override
    fun toString(): String = "GeneratedJsonAdapter(DonationData)"
}
