/*
 * Reads and writes AccountApi.RunSessionToken as a flat JSON object of two strings, accessToken
 * and tokenType, and one number, expiresIn. The two string fields share one String adapter, and
 * expiresIn goes through Moshi's Long adapter. Parsing accepts any key order and drops unknown
 * keys. Each of the three keys must be present and non-null, or parsing throws.
 */
package com.rendaro.wingsforlifeworldrun.data.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AccountApi_RunSessionTokenJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AccountApi.RunSessionToken>() {
    private val options: JsonReader.Options = JsonReader.Options.of("accessToken", "tokenType",
        "expiresIn")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
        emptySet(), "accessToken")

    /**
     * This adapter is requested with the primitive long class, so expiresIn is read as a Long
     * rather than as a floating-point Double.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter<Long>(Long::class.javaPrimitiveType,
        emptySet(), "expiresIn")

    public override fun fromJson(reader: JsonReader): AccountApi.RunSessionToken {
        var accessToken: String? = null
        var tokenType: String? = null
        var expiresIn: Long? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns 0, 1 or 2 for accessToken, tokenType and expiresIn, following the
            // order in options. It returns -1 for any other key.
            when (reader.selectName(options)) {
                0 -> accessToken = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("accessToken",
                    "accessToken", reader)
                1 -> tokenType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tokenType",
                    "tokenType", reader)
                // A JSON null for expiresIn throws here, even though the local variable is
                // nullable while parsing.
                2 -> expiresIn = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("expiresIn",
                    "expiresIn", reader)
                -1 -> {
                    // The unknown name and its value are both skipped so that the reader stays
                    // aligned on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Arguments are checked in order. If tokenType and expiresIn are both missing, the error
        // reports tokenType, the first one reached.
        return AccountApi.RunSessionToken(
            accessToken = accessToken ?: throw Util.missingProperty("accessToken", "accessToken",
                reader),
            tokenType = tokenType ?: throw Util.missingProperty("tokenType", "tokenType", reader),
            expiresIn = expiresIn ?: throw Util.missingProperty("expiresIn", "expiresIn", reader)
        )
    }

    public override fun toJson(writer: JsonWriter, value: AccountApi.RunSessionToken?) {
        // Null is rejected rather than written as JSON null; wrap the adapter with nullSafe to
        // allow it.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("accessToken")
        stringAdapter.toJson(writer, value.accessToken)
        writer.name("tokenType")
        stringAdapter.toJson(writer, value.tokenType)
        writer.name("expiresIn")
        // expiresIn is written as a JSON number, which mirrors how it is read.
        longAdapter.toJson(writer, value.expiresIn)
        writer.endObject()
    }

    public override fun toString(): String = buildString(49) {
        append("GeneratedJsonAdapter(").append("AccountApi.RunSessionToken").append(')') }
}
