/*
 * Reads and writes UpdateRaceTokenData, an object with a single validFrom string that is required
 * on input. Unlike the RunInfo and RunTokenWrapper adapters, it uses no mask or reflection. An
 * absent validFrom throws missingProperty, and a null one throws unexpectedNull.
 */
package com.rendaro.wingsforlifeworldrun.model.participant

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class UpdateRaceTokenDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<UpdateRaceTokenData>() {

    private val options: JsonReader.Options = JsonReader.Options.of("validFrom")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(), "validFrom")

    override fun fromJson(reader: JsonReader): UpdateRaceTokenData {
        reader.beginObject()
        var validFrom: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    // Any other key is skipped together with its value, including nested values.
                    reader.skipValue()
                }
                0 -> {
                    validFrom = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "validFrom", "validFrom", reader)
                }
            }
        }
        reader.endObject()
        // validFrom is kept as the raw string, and no date parsing is done here.
        return UpdateRaceTokenData(
            validFrom = validFrom ?: throw Util.missingProperty("validFrom", "validFrom", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: UpdateRaceTokenData?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("validFrom")
        // toJson always writes validFrom, and it throws for a null root value unless the adapter
        // is wrapped with nullSafe().
        stringAdapter.toJson(writer, value.validFrom)
        writer.endObject()
    }

    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("UpdateRaceTokenData").append(')')
    }
}
