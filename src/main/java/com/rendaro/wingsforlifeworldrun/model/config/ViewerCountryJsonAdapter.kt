/*
 * Maps ViewerCountry to and from a JSON object with three optional string keys, all handled by one
 * shared string adapter. fromJson fills whichever keys appear, skips any others and leaves missing
 * ones null. Even an empty object {} therefore yields a ViewerCountry with all three fields null.
 * toJson writes the keys in the order given in options.
 */
package com.rendaro.wingsforlifeworldrun.model.config

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class ViewerCountryJsonAdapter(moshi: Moshi) : JsonAdapter<ViewerCountry>() {
    private val options: JsonReader.Options

    private val stringAdapter: JsonAdapter<String?>

    init {
        options = JsonReader.Options.of("countryIso2", "currencyIso3", "donationBaseCurrencyIso3")
        // One adapter serves all three fields because they share the type String?. The field name
        // passed is countryIso2, even though the adapter also handles the other two.
        stringAdapter = moshi.adapter(String::class.java, emptySet(), "countryIso2")
    }

    override fun fromJson(reader: JsonReader): ViewerCountry {
        reader.beginObject()
        var countryIso2: String? = null
        var currencyIso3: String? = null
        var donationBaseCurrencyIso3: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // Indexes 0 to 2 follow the order of names in options, so reordering one without
                // the other would swap fields.
                0 -> countryIso2 = stringAdapter.fromJson(reader)
                1 -> currencyIso3 = stringAdapter.fromJson(reader)
                2 -> donationBaseCurrencyIso3 = stringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return ViewerCountry(
            countryIso2 = countryIso2,
            currencyIso3 = currencyIso3,
            donationBaseCurrencyIso3 = donationBaseCurrencyIso3,
        )
    }

    override fun toJson(writer: JsonWriter, value_: ViewerCountry?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("countryIso2")
        stringAdapter.toJson(writer, value_.countryIso2)
        writer.name("currencyIso3")
        stringAdapter.toJson(writer, value_.currencyIso3)
        writer.name("donationBaseCurrencyIso3")
        stringAdapter.toJson(writer, value_.donationBaseCurrencyIso3)
        writer.endObject()
    }

    override fun toString(): String {
        return buildString(35) { append("GeneratedJsonAdapter(").append("ViewerCountry").append(')') }
    }
}
