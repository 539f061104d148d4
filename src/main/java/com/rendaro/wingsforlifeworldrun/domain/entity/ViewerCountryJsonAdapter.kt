/*
 * Converts ViewerCountry to and from JSON objects with three string keys, all read through one
 * String adapter. Because the class declares no defaults, fromJson needs no mask or reflective
 * constructor: it collects the values in any key order, skips unknown keys and then calls the
 * constructor directly. An explicit null for any key fails at once, while an absent key fails only
 * after the whole object has been read. toJson writes the three keys in declaration order.
 */
package com.rendaro.wingsforlifeworldrun.domain.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class ViewerCountryJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ViewerCountry>() {
    /**
     * The index order here matches the when branches 0, 1 and 2.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "countryIso2",
            "currencyIso3",
            "donationBaseCurrencyIso3",
        )

    /**
     * The adapter serves all three keys, although the field name passed to Moshi is countryIso2.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "countryIso2",
        )

    override fun fromJson(reader: JsonReader): ViewerCountry {
        // Null means the key has not been seen yet; if a key appears twice, the later value
        // overwrites the earlier one.
        var countryIso2: String? = null
        var currencyIso3: String? = null
        var donationBaseCurrencyIso3: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    countryIso2 = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "countryIso2", "countryIso2", reader,
                    )
                }

                1 -> {
                    currencyIso3 = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "currencyIso3", "currencyIso3", reader,
                    )
                }

                2 -> {
                    donationBaseCurrencyIso3 =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "donationBaseCurrencyIso3",
                            "donationBaseCurrencyIso3",
                            reader
                        )
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Missing keys are checked in property order, so when several are absent the error names
        // the first, for example countryIso2 before currencyIso3.
        return ViewerCountry(
            countryIso2 = countryIso2 ?: throw Util.missingProperty(
                "countryIso2",
                "countryIso2",
                reader
            ),
            currencyIso3 = currencyIso3 ?: throw Util.missingProperty(
                "currencyIso3",
                "currencyIso3",
                reader
            ),
            donationBaseCurrencyIso3 = donationBaseCurrencyIso3 ?: throw Util.missingProperty(
                "donationBaseCurrencyIso3",
                "donationBaseCurrencyIso3",
                reader
            ),
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: ViewerCountry?,
    ) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("countryIso2")
        stringAdapter.toJson(writer, value.countryIso2)
        writer.name("currencyIso3")
        stringAdapter.toJson(writer, value.currencyIso3)
        writer.name("donationBaseCurrencyIso3")
        stringAdapter.toJson(writer, value.donationBaseCurrencyIso3)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ViewerCountry)"
}
