/*
 * Maps AvailabilityField to and from a JSON object whose only known key is isAvailable, using a
 * primitive Boolean adapter from Moshi. fromJson fails in two ways: a null value throws inside the
 * loop, and an absent key throws after endObject. Other keys are skipped.
 */
package com.rendaro.wingsforlifeworldrun.model.config

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class AvailabilityFieldJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<AvailabilityField>() {

    private val options: JsonReader.Options = JsonReader.Options.of("isAvailable")
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.javaPrimitiveType!!,
        emptySet(),
        "isAvailable",
    )

    override fun fromJson(reader: JsonReader): AvailabilityField? {
        // This is boxed so that null can mean the key has not been seen yet, which the
        // missingProperty check below relies on.
        var isAvailable: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> isAvailable = booleanAdapter.fromJson(
                    reader,
                ) ?: throw Util.unexpectedNull(
                    "isAvailable",
                    "isAvailable",
                    reader,
                )

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // With input {"isAvailable": true, "x": 1}, the loop sets true, skips x, and this builds
        // AvailabilityField(true); input {} reaches missingProperty instead.
        return AvailabilityField(
            isAvailable = isAvailable ?: throw Util.missingProperty(
                "isAvailable",
                "isAvailable",
                reader,
            ),
        )
    }

    override fun toJson(writer: JsonWriter, value_: AvailabilityField?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("isAvailable")
        booleanAdapter.toJson(writer, value_.isAvailable)
        writer.endObject()
    }

    /**
     * Capacity 39 is 21 + 17 + 1, the exact length of the result.
     */
    override fun toString(): String = buildString(capacity = 39) {
        append("GeneratedJsonAdapter(").append("AvailabilityField").append(')')
    }
}
