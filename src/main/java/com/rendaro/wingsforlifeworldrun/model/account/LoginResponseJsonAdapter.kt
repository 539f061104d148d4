/*
 * Converts LoginResponse to and from JSON with Moshi, matching keys by their index in options.
 * Unknown keys are skipped. An explicit null for a known key throws unexpectedNull, and a key
 * still missing when the object ends throws missingProperty. toJson writes the three fields in a
 * fixed order and rejects a null value.
 */
package com.rendaro.wingsforlifeworldrun.model.account

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class LoginResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<LoginResponse>() {
    /**
     * The index order here must match the when branches in fromJson (0 accessToken, 1 tokenType, 2
     * expiresIn), so reordering one requires changing the other.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("accessToken", "tokenType", "expiresIn")

    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "accessToken")
    private val longAdapter = moshi.adapter<Long>(Long::class.javaPrimitiveType!!, emptySet(), "expiresIn")

    override fun fromJson(reader: JsonReader): LoginResponse {
        // Each nullable local records whether its key was seen; if a key is repeated, its later
        // value overwrites the earlier one.
        var accessToken: String? = null
        var tokenType: String? = null
        var expiresIn: Long? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> accessToken = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("accessToken", "accessToken", reader)
                1 -> tokenType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tokenType", "tokenType", reader)
                2 -> expiresIn = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("expiresIn", "expiresIn", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        // For example, {"accessToken":"x","tokenType":"y"} reaches this point with expiresIn still
        // null, so missingProperty is thrown for expiresIn.
        return LoginResponse(
            accessToken = accessToken ?: throw Util.missingProperty("accessToken", "accessToken", reader),
            tokenType = tokenType ?: throw Util.missingProperty("tokenType", "tokenType", reader),
            expiresIn = expiresIn ?: throw Util.missingProperty("expiresIn", "expiresIn", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: LoginResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()

        writer.name("accessToken")
        stringAdapter.toJson(writer, value.accessToken)

        writer.name("tokenType")
        stringAdapter.toJson(writer, value.tokenType)

        writer.name("expiresIn")
        longAdapter.toJson(writer, value.expiresIn)

        writer.endObject()
    }

    /**
     * The capacity 35 is the exact length of "GeneratedJsonAdapter(LoginResponse)": 21 + 13 + 1
     * characters.
     */
    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(")
            .append("LoginResponse")
            .append(')')
    }
}
