/*
 * Converts ReconnectEntry to and from JSON through its data key alone, handing the nested object
 * to the ReconnectData adapter.
 */
package com.rendaro.wingsforlifeworldrun.data.pubsub

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import zg.m_2

class ReconnectEntryJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ReconnectEntry>() {
    val options: JsonReader.Options = JsonReader.Options.of("data")
    /**
     * Nullable, so a missing or null data key yields an entry with null data.
     */
    val dataAdapter: JsonAdapter<ReconnectData?> = moshi.adapter(ReconnectData::class.java, emptySet(), "data")
    override fun toString(): String = "GeneratedJsonAdapter(ReconnectEntry)"

    override fun fromJson(reader: JsonReader): ReconnectEntry {
        reader.beginObject()
        var data: ReconnectData? = null
        while (reader.hasNext()) {
            // Any other key, including a subtype field in the input, is skipped; the subtype
            // always comes from the class itself.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> data = dataAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return ReconnectEntry(
            data = data
        )
    }

    override fun toJson(writer: m_2, value: ReconnectEntry?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.b()
        // Only data is written; the SubscriptionEntry values set by the constructor are not part
        // of this adapter's output.
        writer.A("data")
        dataAdapter.toJson(writer, value.data)
        writer.m()
    }
}
