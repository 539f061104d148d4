/*
 * Reads and writes DonationParts as a JSON object through Moshi, using field adapters that the
 * Moshi instance resolves once, at construction. fromJson maps each key to its index in options,
 * so the order of the names there must match the when branches, and it skips unknown keys. No
 * required-field check is made, so a key that is missing or holds null leaves that field null.
 * toJson throws on a null value and otherwise writes the four fields in the same order as options.
 */
package com.rendaro.wingsforlifeworldrun.model.donation

import com.rendaro.wingsforlifeworldrun.model.setting.DistanceUnit

class DonationPartsJsonAdapter(moshi: com.squareup.moshi.Moshi) :
    com.squareup.moshi.JsonAdapter<DonationParts>() {

    /**
     * selectName returns these indexes (type 0, raised 1, distanceUnit 2, valuePerUnit 3), and the
     * when in fromJson switches on them.
     */
    private val options: com.squareup.moshi.JsonReader.Options =
        com.squareup.moshi.JsonReader.Options.of("type", "raised", "distanceUnit", "valuePerUnit")
    private val typeAdapter: com.squareup.moshi.JsonAdapter<DonationType?> = moshi.adapter(
        DonationType::class.java,
        emptySet(), "type"
    )
    private val raisedAdapter: com.squareup.moshi.JsonAdapter<CurrencyData?> = moshi.adapter(
        CurrencyData::class.java,
        emptySet(), "raised"
    )
    private val distanceUnitAdapter: com.squareup.moshi.JsonAdapter<DistanceUnit?> = moshi.adapter(
        DistanceUnit::class.java,
        emptySet(), "distanceUnit"
    )

    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("DonationParts").append(')')
    }

    override fun fromJson(reader: com.squareup.moshi.JsonReader): DonationParts = reader.run {
        var type: DonationType? = null
        var raised: CurrencyData? = null
        var distanceUnit: DistanceUnit? = null
        var valuePerUnit: CurrencyData? = null

        beginObject()
        while (hasNext()) {
            when (selectName(options)) {
                -1 -> {
                    skipName()
                    skipValue()
                }
                0 -> type = typeAdapter.fromJson(this)
                1 -> raised = raisedAdapter.fromJson(this)
                2 -> distanceUnit = distanceUnitAdapter.fromJson(this)
                // valuePerUnit is also CurrencyData, so it is read through raisedAdapter and has
                // no adapter of its own; toJson does the same.
                3 -> valuePerUnit = raisedAdapter.fromJson(this)
            }
        }
        endObject()
        DonationParts(
            type = type,
            raised = raised,
            distanceUnit = distanceUnit,
            valuePerUnit = valuePerUnit,
        )
    }

    override fun toJson(writer: com.squareup.moshi.JsonWriter, value_: DonationParts?): Unit = writer.run {
        if (value_ == null)
            throw NullPointerException(
                "value_ was null! Wrap in " + ".nullSafe() to write nullable values."
            )
        beginObject()
        name("type")
        typeAdapter.toJson(writer, value_.type)
        name("raised")
        raisedAdapter.toJson(writer, value_.raised)
        name("distanceUnit")
        distanceUnitAdapter.toJson(writer, value_.distanceUnit)
        name("valuePerUnit")
        raisedAdapter.toJson(writer, value_.valuePerUnit)
        endObject()
    }
}
