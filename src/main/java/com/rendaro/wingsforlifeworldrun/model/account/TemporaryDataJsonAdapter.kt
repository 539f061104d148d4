/*
 * Reads and writes TemporaryData as a JSON object with a single unverifiedEmail key, which, unlike
 * the other account adapters, is optional and nullable. fromJson keeps the last value seen for
 * that key and ignores every other key. toJson always writes the key, passing the value straight
 * to the string adapter.
 */
package com.rendaro.wingsforlifeworldrun.model.account

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class TemporaryDataJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<TemporaryData>() {
    private val options =
        JsonReader.Options.of("unverifiedEmail")
    private val stringAdapter: JsonAdapter<String> = moshi.
    adapter(String::class.java, emptySet(), "unverifiedEmail")

    override fun toString(): String = "GeneratedJsonAdapter(TemporaryData)"

    override fun fromJson(
        reader: JsonReader
    ): TemporaryData {
        reader.
        beginObject()
        var unverifiedEmail: String? = null
        while (reader.hasNext()) {
            when (reader.
                selectName(options)
            ) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                // No null check here: whatever the string adapter returns is stored, and an absent
                // key leaves the property null rather than raising a missing-property error.
                0 ->

                    unverifiedEmail =
                        stringAdapter.
                        fromJson(reader)
            }
        }
        reader.endObject()
        return TemporaryData(
            unverifiedEmail = unverifiedEmail
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: TemporaryData?,
    ) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.
        beginObject()
        writer.
        name("unverifiedEmail")
        stringAdapter.
        toJson(writer, value_.unverifiedEmail)
        writer.
        endObject()
    }
}
