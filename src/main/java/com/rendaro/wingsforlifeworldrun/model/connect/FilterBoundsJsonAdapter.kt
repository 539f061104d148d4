/*
 * Reads and writes FilterBounds as a JSON object with "from" and "to" through Moshi's int adapter.
 * Both keys are required and any other key is ignored.
 */
package com.rendaro.wingsforlifeworldrun.model.connect

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * [JsonAdapter] for [FilterBounds].
 */
class FilterBoundsJsonAdapter(moshi: Moshi) : JsonAdapter<FilterBounds>() {

    private val options: JsonReader.Options = JsonReader.Options.of("from", "to")

    /**
     * Built for the primitive int type. The non-null assertion cannot fail, because Int always has
     * a primitive class.
     */
    private val intAdapter = moshi.adapter<Int>(Int::class.javaPrimitiveType!!, emptySet(), "from")

    /**
     * Each value is kept in a nullable Int so that an absent key can be told apart from zero. For
     * example, {"from":0} sets from to 0 but still fails on the missing "to".
     */
    override fun fromJson(reader: JsonReader): FilterBounds {
        var from: Int? = null
        var to: Int? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> from = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("from", "from", reader)
                1 -> to = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("to", "to", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        return FilterBounds(
            from = from ?: throw Util.missingProperty("from", "from", reader),
            to = to ?: throw Util.missingProperty("to", "to", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: FilterBounds?) {
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

        writer.beginObject()
        writer.name("from"); intAdapter.toJson(writer, value.from)
        writer.name("to"); intAdapter.toJson(writer, value.to)
        writer.endObject()
    }

    /**
     * 34 is 21 for "GeneratedJsonAdapter(" plus 12 for "FilterBounds" plus 1 for ")".
     */
    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("FilterBounds").append(')')
    }
}
