/*
 * Converts AudioPackId.PackId to and from a JSON object holding a single required string id.
 * fromJson ignores other keys and throws when id is absent or null. toJson writes only the id key
 * and rejects a null PackId.
 */
package com.rendaro.wingsforlifeworldrun.domain.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AudioPackId_PackIdJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<AudioPackId.PackId>() {
    private val options: JsonReader.Options = JsonReader.Options.of("id")

    /**
     * Declared non-null, but the built-in String adapter still returns null for JSON null, which
     * the branch below turns into an error.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

    override fun fromJson(reader: JsonReader): AudioPackId.PackId {
        // Stays null only if no id key appeared, which the missingProperty check after endObject
        // reports; a repeated id keeps the last value.
        var id: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 ->
                    id =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("id", "id", reader)

                -1 -> {
                    // Skips the name and value of any key other than id.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return AudioPackId.PackId(
            id = id ?: throw Util.missingProperty("id", "id", reader)
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: AudioPackId.PackId?,
    ) {
        // A null PackId throws instead of producing JSON null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        with(value) {
            writer.beginObject()
            writer.name("id")
            stringAdapter.toJson(writer, id)
            writer.endObject()
        }
    }

    override fun toString(): String = "GeneratedJsonAdapter(AudioPackId.PackId)"
}
