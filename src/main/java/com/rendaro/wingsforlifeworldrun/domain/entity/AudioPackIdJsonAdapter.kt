/*
 * Converts AudioPackId to and from a JSON object whose only key is raceday. The nested object is
 * handed to a RaceDayAudioId adapter obtained from Moshi, so km and mi handling lives there. This
 * adapter only enforces that raceday is present and non-null, and it skips any other key.
 */
package com.rendaro.wingsforlifeworldrun.domain.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AudioPackIdJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<AudioPackId>() {
    private val options: JsonReader.Options = JsonReader.Options.of("raceday")

    /**
     * Resolved from the Moshi instance when this adapter is built, so that instance must be able
     * to supply an adapter for RaceDayAudioId at that point.
     */
    private val raceDayAudioIdAdapter: JsonAdapter<AudioPackId.RaceDayAudioId> =
        moshi.adapter(AudioPackId.RaceDayAudioId::class.java, emptySet(), "raceday")

    override fun fromJson(reader: JsonReader): AudioPackId {
        var raceday: AudioPackId.RaceDayAudioId? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A raceday holding JSON null fails here, while a missing raceday key fails after
                // endObject through missingProperty.
                0 ->
                    raceday =
                        raceDayAudioIdAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("raceday", "raceday", reader)

                -1 -> {
                    // Unmatched keys are not consumed by selectName, so the name and its whole
                    // value, including nested objects, are skipped.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return AudioPackId(
            raceday = raceday ?: throw Util.missingProperty("raceday", "raceday", reader)
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: AudioPackId?,
    ) {
        // Null input throws; wrap the adapter with nullSafe() to allow JSON null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        with(value) {
            writer.beginObject()
            writer.name("raceday")
            raceDayAudioIdAdapter.toJson(writer, raceday)
            writer.endObject()
        }
    }

    override fun toString(): String = "GeneratedJsonAdapter(AudioPackId)"
}
