/*
 * Reads and writes TermConfig as a JSON object whose only known key, requiredTermsAvailable, must
 * hold a non-null boolean. fromJson collects the flag into a nullable local while scanning the
 * object, then builds the config after endObject. toJson writes the single key from a non-null
 * value.
 */
package com.rendaro.wingsforlifeworldrun.model.account

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class TermConfigJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<TermConfig>() {
    private val options =
        JsonReader.Options.of("requiredTermsAvailable")
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.
    adapter(Boolean::class.java, emptySet(), "requiredTermsAvailable")

    override fun toString(): String = "GeneratedJsonAdapter(TermConfig)"

    override fun fromJson(
        reader: JsonReader
    ): TermConfig {
        reader.
        beginObject()
        // Nullable so the code can tell a missing key apart from false: null after the loop means
        // the key never appeared.
        var requiredTermsAvailable: Boolean? = null
        while (reader.hasNext()) {
            when (reader.
                selectName(options)
            ) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 ->

                    requiredTermsAvailable =
                        booleanAdapter.
                        fromJson(reader)
                            ?: throw Util.
                            unexpectedNull(
                                "requiredTermsAvailable", "requiredTermsAvailable", reader
                            )
            }
        }
        reader.endObject()
        // There are two distinct failures: {"requiredTermsAvailable":null} throws inside the loop
        // via unexpectedNull, while {} gets past the loop and throws here via missingProperty.
        return TermConfig(
            requiredTermsAvailable = requiredTermsAvailable
                ?: throw Util.
                    missingProperty(
                        "requiredTermsAvailable", "requiredTermsAvailable", reader
                    )
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: TermConfig?,
    ) {
        // Writing a null TermConfig fails immediately instead of emitting a JSON null.
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.
        beginObject()
        writer.
        name("requiredTermsAvailable")
        booleanAdapter.
        toJson(writer, value_.requiredTermsAvailable)
        writer.
        endObject()
    }
}
