/*
 * Converts StandardLoginBody to and from a JSON object with the keys email and password, both of
 * which must be present and non-null when reading. fromJson walks the object key by key, matching
 * each name against the fixed options table and holding values in local variables until the
 * closing brace has been consumed, then builds the body. toJson writes both keys in a fixed order.
 * One string adapter, taken from the Moshi instance at construction, serves both fields.
 */
package com.rendaro.wingsforlifeworldrun.model.account

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class StandardLoginBodyJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<StandardLoginBody>() {
    /**
     * Index order matters: selectName returns 0 for email and 1 for password, which are the branch
     * values in fromJson below.
     */
    private val options =
        JsonReader.Options.of("email", "password")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "email")

    override fun toString(): String =
        "GeneratedJsonAdapter(StandardLoginBody)"

    override fun fromJson(
        reader: JsonReader
    ): StandardLoginBody {
        reader.
        beginObject()
        var email: String? = null
        var password: String? = null
        while (reader.hasNext()) {
            // For {"email":"a","x":1,"password":"b"} this yields 0, -1, 1; unknown keys are
            // skipped with their values, and a repeated key overwrites the earlier value.
            when (reader.
                selectName(options)
            ) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 ->

                    email =
                        stringAdapter.
                        fromJson(reader)
                            ?: throw Util.
                            unexpectedNull(
                                "email", "email", reader
                            )

                1 ->

                    password =
                        stringAdapter.
                        fromJson(reader)
                            ?: throw Util.
                            unexpectedNull(
                                "password", "password", reader
                            )
            }
        }
        reader.endObject()
        return StandardLoginBody(
            email = email ?: throw Util.
            missingProperty(
                "email", "email", reader
            ),
            password = password ?: throw Util.
            missingProperty(
                "password", "password", reader
            )
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: StandardLoginBody?,
    ) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.
        beginObject()
        writer.
        name("email")
        stringAdapter.
        toJson(writer, value_.email)
        writer.
        name("password")
        stringAdapter.
        toJson(writer, value_.password)
        writer.
        endObject()
    }
}
