/*
 * Reads and writes DonationEntry as a JSON object with keys buyer, parts and createdAt. Each is
 * nullable and goes through its own adapter obtained from the Moshi instance, so the buyer is
 * handled by whichever adapter Moshi resolves for Buyer. Because no field has a default, reading
 * always calls the constructor directly, passing null for any absent key, and unknown keys are
 * skipped.
 */
package com.rendaro.wingsforlifeworldrun.model.donation

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class DonationEntryJsonAdapter(moshi: Moshi) : JsonAdapter<DonationEntry>() {

    private val options = JsonReader.Options.of(
        "buyer", "parts", "createdAt",
    )
    private val buyerAdapter: JsonAdapter<Buyer?> = moshi.adapter(
        Buyer::class.java, emptySet(), "buyer",
    )
    /**
     * The parameterized type makes Moshi resolve an adapter for List<DonationParts> instead of a
     * raw List.
     */
    private val partsAdapter: JsonAdapter<List<DonationParts>?> = moshi.adapter(
        Types.newParameterizedType(List::class.java, DonationParts::class.java),
        emptySet(),
        "parts",
    )
    private val createdAtAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java, emptySet(), "createdAt",
    )

    override fun fromJson(reader: JsonReader): DonationEntry? {
        reader.beginObject()
        var buyer: Buyer? = null
        var parts: List<DonationParts>? = null
        var createdAt: String? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> { reader.skipName(); reader.skipValue() }
                0 -> buyer = buyerAdapter.fromJson(reader)
                1 -> parts = partsAdapter.fromJson(reader)
                2 -> createdAt = createdAtAdapter.fromJson(reader)
            }
        }

        reader.endObject()
        return DonationEntry(buyer = buyer, parts = parts, createdAt = createdAt)
    }

    /**
     * A null entry throws; callers who need null output wrap this adapter with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: DonationEntry?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("buyer"); buyerAdapter.toJson(writer, value_.buyer)
        writer.name("parts"); partsAdapter.toJson(writer, value_.parts)
        writer.name("createdAt"); createdAtAdapter.toJson(writer, value_.createdAt)
        writer.endObject()
    }

    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(DonationEntry)")
    }
}
