/*
 * Converts DataResponse JSON by hand for any payload type T. The constructor checks that exactly
 * one type argument was supplied and resolves one adapter for T and one for Pagination. fromJson
 * walks the object's keys against a fixed option list and builds the result only after the whole
 * object is consumed. toJson writes both keys back in the same order.
 */
package com.rendaro.wingsforlifeworldrun.data.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import java.lang.reflect.Type

class DataResponseJsonAdapter<T>(
    moshi: Moshi,
    types: Array<Type>
) : JsonAdapter<DataResponse<T>>() {

    init {
        // DataResponse has a single type parameter, so Moshi must pass one type; for
        // DataResponse<List<CountryData>> the array is [List<CountryData>].
        require(types.size == 1) {
            "TypeVariable mismatch: Expecting 1 type for generic type variables [T], but received " + types.size
        }
    }

    /**
     * The position of each name is its selectName index: "data" is 0 and "meta" is 1, which the
     * when branches below depend on.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("data", "meta")

    private val dataAdapter: JsonAdapter<T> =
        moshi.adapter(
            types[0],
            emptySet(),
            "data"
        )

    private val paginationAdapter: JsonAdapter<Pagination?> =
        moshi.adapter(
            Pagination::class.java,
            emptySet(),
            "pagination"
        )

    @Suppress("UNCHECKED_CAST")
    override fun fromJson(reader: JsonReader): DataResponse<T> {
        var dataValue: T? = null
        var paginationValue: Pagination? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Keys the server adds beyond "data" and "meta" are skipped together with
                    // their values, so they never cause an error.
                    reader.skipName()
                    reader.skipValue()
                }
                // An explicit JSON null under "data" fails at once, because the property is
                // non-null whatever T is.
                0 -> dataValue = dataAdapter.fromJson(reader) ?: throw unexpectedNull(
                    "data",
                    "data",
                    reader
                )
                // A null or absent "meta" leaves pagination null.
                1 -> paginationValue = paginationAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // A missing "data" key is only detected here, after the object has been fully read.
        val result = DataResponse<T>(
            data = dataValue ?: throw missingProperty("data", "data", reader),
            pagination = paginationValue
        )

        return result
    }

    override fun toJson(
        writer: JsonWriter,
        value: DataResponse<T>?
    ) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("data")
        dataAdapter.toJson(writer, value.data)
        writer.name("meta")
        // The value goes under "meta", the JSON name, and not under the Kotlin property name
        // pagination.
        paginationAdapter.toJson(writer, value.pagination)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(DataResponse)"
}
