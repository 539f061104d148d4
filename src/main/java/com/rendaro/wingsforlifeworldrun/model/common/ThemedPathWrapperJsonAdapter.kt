/*
 * Reads and writes ThemedPathWrapper as a JSON object with optional pathLight and pathDark
 * strings. fromJson matches keys against options, so index 0 fills pathLight, index 1 fills
 * pathDark, and anything else is skipped. Neither key is required, and null is accepted for both.
 * toJson writes both keys, light first.
 */
package com.rendaro.wingsforlifeworldrun.model.common

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ThemedPathWrapperJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ThemedPathWrapper>() {

    private val options: JsonReader.Options = JsonReader.Options.of(
        "pathLight",
        "pathDark"
    )

    /**
     * A single nullable String adapter serves both fields, even though it is requested with the
     * pathLight name.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(), "pathLight"
    )

    override fun fromJson(reader: JsonReader): ThemedPathWrapper {
        reader.beginObject()

        var pathLight: String? = null
        var pathDark: String? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    pathLight = stringAdapter.fromJson(reader)
                }

                1 -> {
                    // Keys may appear in any order; {"pathDark":"d"} yields pathLight null and
                    // pathDark d.
                    pathDark = stringAdapter.fromJson(reader)
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        return ThemedPathWrapper(
            pathLight = pathLight,
            pathDark = pathDark,
        )
    }

    override fun toJson(writer: JsonWriter, value_: ThemedPathWrapper?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("pathLight")
        stringAdapter.toJson(writer, value_.pathLight)

        writer.name("pathDark")
        stringAdapter.toJson(writer, value_.pathDark)

        writer.endObject()
    }

    /**
     * Capacity 39 is the exact length of the result: 21 characters of prefix, 17 for
     * ThemedPathWrapper and one closing parenthesis.
     */
    override fun toString(): String =
        buildString(capacity = 39) {
            append("GeneratedJsonAdapter(")
            append("ThemedPathWrapper")
            append(')')
        }
}
