/*
 * Converts GeocodeResult to and from a JSON object whose single known key, results, holds an array
 * of result items. Each element is decoded by the adapter Moshi supplies for
 * GeocodeResult.ResultItem, so a failure in any item aborts the whole read.
 */
package com.rendaro.wingsforlifeworldrun.model.event

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/** Moshi adapter for [GeocodeResult]; `results` is required. */
class GeocodeResultJsonAdapter(
    moshi: Moshi
) : JsonAdapter<GeocodeResult>() {
    private val options: JsonReader.Options = JsonReader.Options.of("results")
    /**
     * The parameterized List type carries the element type; List::class.java alone would lose it.
     */
    private val resultListAdapter: JsonAdapter<List<GeocodeResult.ResultItem>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, GeocodeResult.ResultItem::class.java),
        emptySet(),
        "results"
    )

    override fun fromJson(reader: JsonReader): GeocodeResult {
        var results: List<GeocodeResult.ResultItem>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An empty array is accepted and gives an empty list. Only a JSON null or a
                // missing key throws.
                0 -> results = resultListAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("results", "results", reader)
                -1 -> {
                    // Any other top-level key is skipped together with its value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return GeocodeResult(results ?: throw Util.missingProperty("results", "results", reader))
    }

    override fun toJson(writer: JsonWriter, value: GeocodeResult?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // The list is written back as a JSON array under the same key.
        writer.name("results"); resultListAdapter.toJson(writer, value.results)
        writer.endObject()
    }

    override fun toString(): String = buildString(35) { append("GeneratedJsonAdapter(GeocodeResult)") }
}
