/*
 * Converts TeamId to and from a JSON object whose only known key is "id". Other keys are skipped.
 * A null id throws unexpectedNull, and an id still absent when the object closes throws
 * missingProperty.
 */
package com.rendaro.wingsforlifeworldrun.model.account

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class TeamIdJsonAdapter(
    moshi: Moshi
) : JsonAdapter<TeamId>() {
    private val options: JsonReader.Options = JsonReader.Options.of("id")

    private val stringAdapter = moshi.adapter(String::class.java, emptySet(), "id")

    override fun fromJson(reader: JsonReader): TeamId {
        var id: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        return TeamId(id ?: throw Util.missingProperty("id", "id", reader))
    }

    /**
     * toJson always writes an object with a single "id" name and rejects a null TeamId.
     */
    override fun toJson(writer: JsonWriter, value: TeamId?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()

        writer.name("id")
        stringAdapter.toJson(writer, value.id)

        writer.endObject()
    }

    /**
     * The capacity 28 is the exact length of "GeneratedJsonAdapter(TeamId)": 21 + 6 + 1
     * characters.
     */
    override fun toString(): String = buildString(28) {
        append("GeneratedJsonAdapter(")
            .append("TeamId")
            .append(')')
    }
}
