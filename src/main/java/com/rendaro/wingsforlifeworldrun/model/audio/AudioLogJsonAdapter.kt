/*
 * Converts AudioLog to and from a JSON object whose single required key, events, holds a list read
 * and written by a Moshi adapter built for List<AudioEvent>.
 */
package com.rendaro.wingsforlifeworldrun.model.audio

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class AudioLogJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AudioLog>() {
    private val options: JsonReader.Options = JsonReader.Options.of("events")

    /**
     * Types.newParameterizedType keeps the element type AudioEvent, which a plain List class token
     * would lose to erasure.
     */
    private val eventsAdapter: JsonAdapter<List<AudioEvent>> =
        moshi.adapter<List<AudioEvent>>(Types.newParameterizedType(List::class.java,
            AudioEvent::class.java), emptySet(), "events")

    override fun fromJson(reader: JsonReader): AudioLog {
        var events: List<AudioEvent>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A null array throws unexpectedNull; an empty array yields an empty list and is
                // accepted.
                0 -> events = eventsAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("events", "events", reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A missing events key throws missingProperty, so there is no fallback to an empty list.
        return AudioLog(
                events = events ?: throw Util.missingProperty("events", "events", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: AudioLog?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("events")
        eventsAdapter.toJson(writer, value.events)
        writer.endObject()
    }

    /**
     * 30 is the exact length of the result: a 21-character prefix, 8 for AudioLog and one closing
     * parenthesis.
     */
    override fun toString(): String = buildString(30) {
        append("GeneratedJsonAdapter(").append("AudioLog").append(')') }
}
