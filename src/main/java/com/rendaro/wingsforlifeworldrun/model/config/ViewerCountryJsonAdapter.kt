package com.rendaro.wingsforlifeworldrun.model.config

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class ViewerCountryJsonAdapter(moshi: Moshi) : JsonAdapter<ViewerCountry>() {
    private val options: JsonReader.Options

    /**
     * One nullable String adapter serves all three keys, tagged with the first name only.
     */
    private val stringAdapter: JsonAdapter<String?>

    init {
        val supportedLanguageOptions = JsonReader.Options.of("countryIso2", "currencyIso3", "donationBaseCurrencyIso3")
        options = supportedLanguageOptions

        val selectedLanguage = emptySet<Annotation>()
        stringAdapter = moshi.adapter(String::class.java, selectedLanguage, "countryIso2")
    }

    override fun fromJson(reader: JsonReader): ViewerCountry {
        reader.f()
        var countryIso2: String? = null
        var currencyIso3: String? = null
        var donationBaseCurrencyIso3: String? = null
        while (reader.r()) {
            // Branch numbers match key positions in options; reordering those keys means
            // renumbering these branches.
            when (reader.f0(options)) {
                -1 -> {
                    reader.m0()
                    reader.n0()
                }
                // Values are stored as read; nothing here checks ISO code length or format.
                0 -> countryIso2 = stringAdapter.fromJson(reader)
                1 -> currencyIso3 = stringAdapter.fromJson(reader)
                2 -> donationBaseCurrencyIso3 = stringAdapter.fromJson(reader)
            }
        }
        reader.j()
        return ViewerCountry(
            countryIso2 = countryIso2,
            currencyIso3 = currencyIso3,
            donationBaseCurrencyIso3 = donationBaseCurrencyIso3,
        )
    }

    override fun toJson(writer: JsonWriter, value_: ViewerCountry?) {
        // Null is rejected; wrap with nullSafe() to write nullable values.
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.f()
        writer.s("countryIso2")
        stringAdapter.toJson(writer, value_.countryIso2)
        writer.s("currencyIso3")
        stringAdapter.toJson(writer, value_.currencyIso3)
        writer.s("donationBaseCurrencyIso3")
        stringAdapter.toJson(writer, value_.donationBaseCurrencyIso3)
        writer.q()
    }

    override fun toString(): String {
        return buildString(35) { append("GeneratedJsonAdapter(").append("ViewerCountry").append(')') }
    }
}
