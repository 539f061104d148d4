/*
 * Reads and writes Cursor objects as JSON through Moshi, with each field handled by an adapter
 * built once from the Moshi instance passed in. fromJson accepts keys in any order, skips unknown
 * ones, and requires perPage to be present. toJson writes all four keys in a fixed order.
 */
package com.rendaro.wingsforlifeworldrun.model.common

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CursorJsonAdapter(moshi: Moshi) : JsonAdapter<Cursor>() {
    /**
     * selectName returns the index of the matching name: 0 total, 1 perPage, 2 prevCursor, 3
     * nextCursor, and -1 for any other key.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("total", "perPage", "prevCursor", "nextCursor")

    private val totalAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "total")
    private val perPageAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "perPage")
    /**
     * A single String adapter serves both prevCursor and nextCursor.
     */
    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "prevCursor")


    override fun toString(): String =
        "GeneratedJsonAdapter(Cursor)".let {
            @Suppress("ConvertToStringTemplate")
            buildString(28) { append(it) }
        }

    override fun fromJson(reader: JsonReader): Cursor? {
        var total: Int? = null
        // Nullable even though the property is not, so that after the loop a missing perPage key
        // can be told apart from one that was read.
        var perPage: Int? = null
        var prevCursor: String? = null
        var nextCursor: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> total = totalAdapter.fromJson(reader)
                1 -> perPage = perPageAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "perPage",
                        "perPage",
                        reader
                    )

                2 -> prevCursor = stringAdapter.fromJson(reader)
                3 -> nextCursor = stringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown keys are consumed, name then value, so the reader is left positioned
                    // at the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // perPage is the only required key. For example, {"perPage":20} gives Cursor(null, 20,
        // null, null), while {"total":5} throws here.
        if (perPage == null)
            throw Util.missingProperty(
                "perPage",
                "perPage",
                reader
            )

        return Cursor(
            total,
            perPage,
            prevCursor,
            nextCursor,
        )
    }

    override fun toJson(writer: JsonWriter, value: Cursor?) {
        // Null is rejected rather than written; callers that need to write JSON null must wrap the
        // adapter with nullSafe().
        if (value == null) throw NullPointerException(
            "value_ was null! Wrap in .nullSafe() to write nullable values."
        )
        writer.beginObject()
        writer.name("total")
        totalAdapter.toJson(writer, value.total)

        writer.name("perPage")
        perPageAdapter.toJson(writer, value.perPage)

        writer.name("prevCursor")
        stringAdapter.toJson(writer, value.prevCursor)

        writer.name("nextCursor")
        stringAdapter.toJson(writer, value.nextCursor)

        writer.endObject()
    }
}
