/*
 * Reads and writes MeetupHistoryData as a JSON object whose "id", "date" and "event" keys fill the
 * dateId, date and event properties. fromJson collects the keys in any order into local nullable
 * variables, skips unknown keys, and builds the object only after endObject, once all three have
 * been seen. Both strings share one String adapter, and the event object goes to the adapter Moshi
 * returns for MeetupHistoryItem. toJson writes the three keys back in fixed order.
 */
package com.rendaro.wingsforlifeworldrun.model.connect

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class MeetupHistoryDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MeetupHistoryData>() {
    /**
     * selectName returns the index in this list, so branches 0, 1 and 2 below rely on this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id",
        "date", "event")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "dateId")

    private val eventAdapter: JsonAdapter<MeetupHistoryItem> =
        moshi.adapter(MeetupHistoryItem::class.java, emptySet(), "event")

    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("MeetupHistoryData").append(')')
    }

    override fun fromJson(reader: JsonReader): MeetupHistoryData {
        var dateId: String? = null
        var date: String? = null
        var event: MeetupHistoryItem? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // JSON key "id" fills dateId; an explicit null throws at once, naming both the
                // property and the key.
                0 -> dateId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("dateId",
                        "id", reader)

                1 -> date = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("date",
                        "date", reader)

                2 -> event = eventAdapter.fromJson(reader) ?: throw Util.unexpectedNull("event",
                        "event", reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A repeated key simply overwrites the earlier value, and a key never seen throws here,
        // after the whole object is consumed.
        return MeetupHistoryData(
            dateId = dateId ?: throw Util.missingProperty("dateId", "id", reader),
            date = date ?: throw Util.missingProperty("date", "date", reader),
            event = event ?: throw Util.missingProperty("event", "event", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: MeetupHistoryData?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.dateId)

        writer.name("date")
        stringAdapter.toJson(writer, value.date)

        writer.name("event")
        eventAdapter.toJson(writer, value.event)

        writer.endObject()
    }
}
