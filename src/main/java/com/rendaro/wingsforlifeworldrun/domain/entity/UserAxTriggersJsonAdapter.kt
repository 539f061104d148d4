/*
 * Converts UserAxTriggers, an object holding a single triggers list, to and from JSON. The list
 * adapter comes from Moshi for a List of AudioTrigger, so each element is read and written by
 * whatever adapter Moshi holds for AudioTrigger.
 */
package com.rendaro.wingsforlifeworldrun.domain.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class UserAxTriggersJsonAdapter(moshi: Moshi) : JsonAdapter<UserAxTriggers>() {

    val options: JsonReader.Options = JsonReader.Options.of("triggers")

    val triggersAdapter: JsonAdapter<List<AudioTrigger>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, AudioTrigger::class.java),
                    emptySet<Annotation>(), "triggers")

    override fun toString(): String = "GeneratedJsonAdapter(UserAxTriggers)"

    override fun fromJson(reader: JsonReader): UserAxTriggers {
        var triggers: List<AudioTrigger>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for triggers fails at once, while an empty array yields an empty
                // list. Other names are skipped.
                0 -> triggers = triggersAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "triggers", "triggers", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An object without a triggers name, such as {}, fails here through missingProperty.
        return UserAxTriggers(
                triggers = triggers ?: throw Util.missingProperty("triggers", "triggers", reader)
        )
    }

    /**
     * A null value is rejected instead of being written as a JSON null.
     */
    override fun toJson(writer: JsonWriter, value: UserAxTriggers?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("triggers")
        triggersAdapter.toJson(writer, value.triggers)
        writer.endObject()
    }
}
