/*
 * Converts DataResponse objects to and from JSON objects. The "data" field goes through an adapter
 * for the single type argument, and the "meta" field is decoded as Pagination. fromJson accepts
 * the fields in any order and skips unknown names. It fails when data is absent or null, while
 * toJson always writes both fields.
 */
package com.rendaro.wingsforlifeworldrun.model.common

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Type

class DataResponseJsonAdapter<T>(moshi: Moshi, types: Array<Type>) :
        JsonAdapter<DataResponse<T>>() {

    /**
     * Exactly one Type must arrive. This block runs before the property initializers below, which
     * index types[0].
     */
    init {
        require(types.size == 1) {
            buildString {
                append("TypeVariable mismatch: Expecting 1 type for generic type variables [T], but received ")
                append(types.size)
            }
        }
    }

    private val options: JsonReader.Options = JsonReader.Options.of("data", "meta")
    private val dataAdapter: JsonAdapter<T> =
            moshi.adapter(types[0], emptySet(), "data")
    private val paginationAdapter: JsonAdapter<Pagination> =
            moshi.adapter(Pagination::class.java, emptySet(), "pagination")

    override fun fromJson(reader: JsonReader): DataResponse<T> {
        var data_: T? = null

        var pagination: Pagination? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for data throws here instead of being stored, so a null T is never
                // accepted.
                0 -> data_ = dataAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("data_", "data", reader)

                // A null or missing meta leaves pagination null, which the constructor allows.
                1 -> pagination = paginationAdapter.fromJson(reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // data_ is still null only when the "data" key never appeared.
        return DataResponse<T>(
            data_ ?: throw Util.missingProperty("data_", "data", reader),
            pagination)
    }

    override fun toJson(writer: JsonWriter, value: DataResponse<T>?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("data")
        dataAdapter.toJson(writer, value.data)

        writer.name("meta")
        paginationAdapter.toJson(writer, value.pagination)

        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(DataResponse)"
    }
}
