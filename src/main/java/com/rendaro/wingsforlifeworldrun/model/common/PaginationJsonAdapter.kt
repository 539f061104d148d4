/*
 * Reads and writes Pagination as a JSON object with the four integer keys total, perPage,
 * currentPage and lastPage. fromJson walks the object once, matching each key against options and
 * sending its value to one shared Int adapter. An explicit null is rejected at once, while a
 * missing key is caught only after endObject, when Pagination is built. toJson writes the same
 * four keys in a fixed order, and the index of each key in options is what the when branches in
 * fromJson switch on.
 */
package com.rendaro.wingsforlifeworldrun.model.common

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PaginationJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Pagination>() {

    /**
     * Key order here fixes the indices 0 to 3 that selectName returns; reordering these names
     * without reordering the when branches would store values in the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "total",
        "perPage",
        "currentPage",
        "lastPage"
    )

    /**
     * One Int adapter is reused for all four fields, not only total.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.java,
        emptySet(), "total"
    )

    override fun fromJson(reader: JsonReader): Pagination {
        reader.beginObject()

        var total: Int? = null
        var perPage: Int? = null
        var currentPage: Int? = null
        var lastPage: Int? = null

        while (reader.hasNext()) {
            // A repeated key overwrites the earlier value, so for {"total":1,"total":5} total ends
            // as 5.
            when (reader.selectName(options)) {
                0 -> {
                    total = intAdapter.fromJson(reader)
                    if (total == null) {
                        throw Util.unexpectedNull("total", "total", reader)
                    }
                }

                1 -> {
                    perPage = intAdapter.fromJson(reader)
                    if (perPage == null) {
                        throw Util.unexpectedNull("perPage", "perPage", reader)
                    }
                }

                2 -> {
                    currentPage = intAdapter.fromJson(reader)
                    if (currentPage == null) {
                        throw Util.unexpectedNull("currentPage", "currentPage", reader)
                    }
                }

                3 -> {
                    lastPage = intAdapter.fromJson(reader)
                    if (lastPage == null) {
                        throw Util.unexpectedNull("lastPage", "lastPage", reader)
                    }
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // selectName leaves an unmatched name unread, so both the name and its value
                    // must be consumed before the loop can read the next key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Any key absent from the object reaches here as null and throws a missing-property error
        // that names it.
        return Pagination(
            total = total ?: throw Util.missingProperty("total", "total", reader),
            perPage = perPage ?: throw Util.missingProperty("perPage", "perPage", reader),
            currentPage = currentPage ?: throw Util.missingProperty("currentPage", "currentPage", reader),
            lastPage = lastPage ?: throw Util.missingProperty("lastPage", "lastPage", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: Pagination?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("total")
        intAdapter.toJson(writer, value_.total)

        writer.name("perPage")
        intAdapter.toJson(writer, value_.perPage)

        writer.name("currentPage")
        intAdapter.toJson(writer, value_.currentPage)

        writer.name("lastPage")
        intAdapter.toJson(writer, value_.lastPage)

        writer.endObject()
    }

    override fun toString(): String =
        buildString(capacity = 32) {
            append("GeneratedJsonAdapter(")
            append("Pagination")
            append(')')
        }
}
