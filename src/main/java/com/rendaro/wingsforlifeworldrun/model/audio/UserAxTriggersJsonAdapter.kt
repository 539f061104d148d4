/*
 * Reads and writes UserAxTriggers as a JSON object whose single key triggers holds a list of
 * AudioTrigger. Each element is handled by the AudioTrigger adapter Moshi supplies. Unknown keys
 * are skipped on input, and output has only the triggers key.
 */
package com.rendaro.wingsforlifeworldrun.model.audio

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class UserAxTriggersJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<UserAxTriggers>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
            "triggers",
    )

    /**
     * Non-nullable list adapter: a JSON null for triggers throws unexpectedNull, while an empty
     * array yields an empty list.
     */
    private val listOfAudioTriggerAdapter: JsonAdapter<List<AudioTrigger>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, AudioTrigger::class.java),
            emptySet(),
    "triggers")

    override fun fromJson(reader: JsonReader): UserAxTriggers = reader.run {
            beginObject()
            var triggers: List<AudioTrigger>? = null
            while (hasNext()) {
                when (selectName(options)) {
                    -1 -> {
                        // Unknown name, skip it.
                        skipName()
                        skipValue()
                    }
                    0 -> {
                        triggers = listOfAudioTriggerAdapter.fromJson(this)
                                ?: throw Util.unexpectedNull("triggers", "triggers", this)
                    }
                }
            }
            endObject()
            // Throws missingProperty when the object never contained triggers; if the key repeats,
            // the last list read is kept.
            UserAxTriggers(
                    triggers ?: throw Util.missingProperty("triggers", "triggers", this)
            )
        }

    /**
     * A null value throws; wrap with nullSafe() to write null.
     */
    override fun toJson(writer: JsonWriter, value: UserAxTriggers?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.run {
            beginObject()
            writer.name("triggers")
            listOfAudioTriggerAdapter.toJson(writer, value.triggers)
            endObject()
        }
    }

    override fun toString(): String = buildString(36) {
            append("GeneratedJsonAdapter(").append("UserAxTriggers").append(')') }
}
