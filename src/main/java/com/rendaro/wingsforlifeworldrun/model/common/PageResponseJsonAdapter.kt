/*
 * Converts the generic PageResponse envelope between JSON and objects. T's concrete type is
 * supplied as the single entry of types, and meta is decoded through the adapter Moshi supplies
 * for Pagination. data must appear with a non-null value, while meta may be null or missing.
 * Unknown keys are skipped.
 */
package com.rendaro.wingsforlifeworldrun.model.common

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Type

@OptIn(ExperimentalStdlibApi::class)
class PageResponseJsonAdapter<T>(
    moshi: Moshi,
    types: Array<Type>
) : JsonAdapter<PageResponse<T>>() {
    init {
        // Exactly one type argument is expected for T
        require(types.size == 1) {
            "TypeVariable mismatch: Expecting 1 type for generic type variables [T], but received ${types.size}"
        }
    }

    private val options: JsonReader.Options =
        JsonReader.Options.of("data", "meta")

    /**
     * For PageResponse<List<String>>, types[0] is List<String>, which Moshi resolves to the
     * adapter used for the payload.
     */
    private val dataAdapter: JsonAdapter<T> = moshi.adapter(
        types[0], emptySet(), "data")
    /**
     * The Kotlin property pagination maps to the JSON key meta, both here and in toJson.
     */
    private val paginationAdapter: JsonAdapter<Pagination?> =
        moshi.adapter(Pagination::class.java, emptySet(), "pagination")


    override fun toString(): String =
        "GeneratedJsonAdapter(PageResponse)".let {
            @Suppress("ConvertToStringTemplate")
            buildString(34) { append(it) }
        }

    override fun fromJson(reader: JsonReader): PageResponse<T>? {
        var data: T? = null
        var pagination: Pagination? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // The payload must not be JSON null, because T is used as a non-null property
                // type; the failure names both data_ and data.
                0 -> {
                    data = dataAdapter.fromJson(reader)
                    if (data == null) {
                        throw Util.unexpectedNull(
                            "data_",
                            "data",
                            reader
                        )
                    }
                }

                1 -> pagination = paginationAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Example: {"data":[1],"meta":null} yields PageResponse([1], null), but an object without
        // data throws here.
        if (data == null)
            throw Util.missingProperty(
                "data_",
                "data",
                reader
            )

        return PageResponse(
            data,
            pagination
        )
    }

    override fun toJson(writer: JsonWriter, value: PageResponse<T>?) {
        if (value == null) throw NullPointerException(
            "value_ was null! Wrap in .nullSafe() to write nullable values."
        )
        writer.beginObject()
        writer.name("data")
        dataAdapter.toJson(writer, value.data)

        writer.name("meta")
        // Uses the JSON key meta so that written output round-trips through fromJson.
        paginationAdapter.toJson(writer, value.pagination)

        writer.endObject()
    }
}
