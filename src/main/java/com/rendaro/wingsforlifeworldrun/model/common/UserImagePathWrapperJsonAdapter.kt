/*
 * Reads and writes UserImagePathWrapper, mapping the JSON key default to isDefault. path is
 * required and non-null, while default may be missing or null. fromJson collects both in nullable
 * locals during one pass over the object and checks for a missing path only after endObject, so a
 * missing path fails even when default was read. toJson writes path and then default.
 */
package com.rendaro.wingsforlifeworldrun.model.common

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class UserImagePathWrapperJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<UserImagePathWrapper>() {

    private val options: JsonReader.Options = JsonReader.Options.of(
        "path",
        "default"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(), "path"
    )

    /**
     * The boxed Boolean type is requested so the adapter can read and write null, which isDefault
     * allows.
     */
    private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(
        Boolean::class.javaObjectType,
        emptySet(), "isDefault"
    )

    override fun fromJson(reader: JsonReader): UserImagePathWrapper {
        reader.beginObject()

        var path: String? = null
        var isDefault: Boolean? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    path = stringAdapter.fromJson(reader)
                    // An explicit "path": null fails here at once, before the rest of the object
                    // is read.
                    if (path == null) {
                        throw Util.unexpectedNull("path", "path", reader)
                    }
                }

                1 -> {
                    isDefault = booleanAdapter.fromJson(reader)
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Only a missing path throws here; an object such as {"path":"p"} yields isDefault null.
        return UserImagePathWrapper(
            path = path ?: throw Util.missingProperty("path", "path", reader),
            isDefault = isDefault,
        )
    }

    override fun toJson(writer: JsonWriter, value_: UserImagePathWrapper?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("path")
        stringAdapter.toJson(writer, value_.path)

        writer.name("default")
        booleanAdapter.toJson(writer, value_.isDefault)

        writer.endObject()
    }

    override fun toString(): String =
        buildString(capacity = 42) {
            append("GeneratedJsonAdapter(")
            append("UserImagePathWrapper")
            append(')')
        }
}
