/*
 * Reads and writes PositionData as a JSON object whose only known key is p, holding an array of
 * PositionItem. A list adapter from Moshi reads and writes the array, applying the PositionItem
 * adapter to each element. Other keys are skipped, and a missing or null p throws.
 */
package com.rendaro.wingsforlifeworldrun.data.pubsub

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class PositionDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PositionData>() {
    private val options: JsonReader.Options = JsonReader.Options.of("p")

    /**
     * Types.newParameterizedType keeps the element type PositionItem, which List::class.java alone
     * would lose to erasure.
     */
    private val listAdapter: JsonAdapter<List<PositionItem>> = moshi.adapter(Types.newParameterizedType(List::class.java,
        PositionItem::class.java), emptySet(), "position")

    override fun fromJson(reader: JsonReader): PositionData {
        var position: List<PositionItem>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Errors name the Kotlin property position together with the JSON key p.
                0 -> position = listAdapter.fromJson(reader) ?: throw Util.unexpectedNull("position", "p", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return PositionData(
            position = position ?: throw Util.missingProperty("position", "p", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: PositionData?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("p")
        listAdapter.toJson(writer, value.position)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(PositionData)"
    }
}
