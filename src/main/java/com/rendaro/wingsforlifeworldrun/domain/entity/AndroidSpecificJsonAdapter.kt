/*
 * Converts between AndroidSpecific and a JSON object with a single required minimumVersionCode
 * integer. fromJson walks the object's keys, matching them against options, and builds the result
 * only after endObject. toJson writes that one key back. Parsing throws if the key is missing or
 * holds null, and unknown keys are skipped.
 */
package com.rendaro.wingsforlifeworldrun.domain.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AndroidSpecificJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<AndroidSpecific>() {
    /**
     * selectName returns index 0 for minimumVersionCode and -1 for any other key.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("minimumVersionCode")

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.java, emptySet(), "minimumVersionCode")

    override fun fromJson(reader: JsonReader): AndroidSpecific {
        // Stays null until the key is seen, so an absent key can be told apart from a parsed
        // value; a repeated key overwrites the earlier value.
        var minimumVersionCode: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 ->
                    minimumVersionCode =
                        intAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "minimumVersionCode",
                                "minimumVersionCode",
                                reader
                            )

                -1 -> {
                    // selectName does not consume an unmatched name, so both the name and its
                    // value must be skipped to reach the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return AndroidSpecific(
            minimumVersionCode =
                minimumVersionCode
                    ?: throw Util.missingProperty(
                        "minimumVersionCode",
                        "minimumVersionCode",
                        reader
                    )
        )
    }

    /**
     * A null AndroidSpecific throws instead of being written as JSON null; callers that need nulls
     * wrap the adapter with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value: AndroidSpecific?): Unit =
        (value ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values."))
            .let { androidSpecific_ ->
                writer.beginObject()
                writer.name("minimumVersionCode")
                intAdapter.toJson(writer, androidSpecific_.minimumVersionCode)
                writer.endObject()
            }

    override fun toString(): String = "GeneratedJsonAdapter(AndroidSpecific)"
}
