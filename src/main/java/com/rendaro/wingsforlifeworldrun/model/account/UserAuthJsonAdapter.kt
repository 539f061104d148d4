/*
 * Reads and writes UserAuth as a JSON object holding accessToken and refreshToken, both required
 * and non-null. fromJson scans the object once, routing each key by its position in the options
 * table, and only after the closing brace checks that both tokens were seen. toJson emits the two
 * keys in that same order. A single string adapter from the Moshi instance serves both tokens.
 */
package com.rendaro.wingsforlifeworldrun.model.account

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class UserAuthJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<UserAuth>() {
    /**
     * Positions 0 and 1 here are the branch values in fromJson, so reordering these names without
     * changing the when branches would swap the tokens.
     */
    private val options =
        JsonReader.Options.of(
            "accessToken", "refreshToken"
        )
    private val stringAdapter: JsonAdapter<String> = moshi.
    adapter(String::class.java, emptySet(), "accessToken")

    override fun toString(): String = "GeneratedJsonAdapter(UserAuth)"

    override fun fromJson(
        reader: JsonReader
    ): UserAuth {
        reader.
        beginObject()
        var accessToken: String? = null
        var refreshToken: String? = null
        while (reader.hasNext()) {
            when (reader.
                selectName(options)
            ) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 ->

                    accessToken =
                        stringAdapter.
                        fromJson(reader)
                            ?: throw Util.
                            unexpectedNull(
                                "accessToken", "accessToken", reader
                            )

                1 ->

                    refreshToken =
                        stringAdapter.
                        fromJson(reader)
                            ?: throw Util.
                            unexpectedNull(
                                "refreshToken", "refreshToken", reader
                            )
            }
        }
        reader.endObject()
        // An explicit null token fails inside the loop, an absent one fails here; for
        // {"accessToken":"t"} the refreshToken check throws missingProperty after the object has
        // been fully consumed.
        return UserAuth(
            accessToken = accessToken ?: throw Util.
            missingProperty(
                "accessToken", "accessToken", reader
            ),
            refreshToken = refreshToken ?: throw Util.
            missingProperty(
                "refreshToken", "refreshToken", reader
            )
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: UserAuth?,
    ) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.
        beginObject()
        writer.
        name("accessToken")
        stringAdapter.
        toJson(writer, value_.accessToken)
        writer.
        name("refreshToken")
        stringAdapter.
        toJson(writer, value_.refreshToken)
        writer.
        endObject()
    }
}
