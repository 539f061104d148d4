/*
 * Reads and writes AccountApi.SocialLoginBody as a JSON object with "externalId" and "token"
 * strings. fromJson accepts the two keys in either order and ignores unknown keys. Both keys are
 * required and non-null: an explicit null fails while the value is read, and an absent key fails
 * when the object is built. toJson writes externalId first, then token.
 */
package com.rendaro.wingsforlifeworldrun.data.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AccountApi_SocialLoginBodyJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AccountApi.SocialLoginBody>() {
    /**
     * selectName maps externalId to 0 and token to 1 in this order; anything else returns -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("externalId", "token")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
        emptySet(), "externalId")

    public override fun fromJson(reader: JsonReader): AccountApi.SocialLoginBody {
        var externalId: String? = null
        var token: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Even the empty string is accepted here; only a JSON null is refused.
                0 -> externalId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("externalId",
                    "externalId", reader)
                1 -> token = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("token",
                    "token", reader)
                -1 -> {
                    // Both the name and the value are consumed so that parsing resumes at the next
                    // key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If both keys are absent, the error names externalId because that argument is evaluated
        // first.
        return AccountApi.SocialLoginBody(
            externalId = externalId ?: throw Util.missingProperty("externalId", "externalId",
                reader),
            token = token ?: throw Util.missingProperty("token", "token", reader)
        )
    }

    public override fun toJson(writer: JsonWriter, value: AccountApi.SocialLoginBody?) {
        // Null is rejected rather than written as JSON null; wrap the adapter with nullSafe to
        // allow it.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("externalId")
        stringAdapter.toJson(writer, value.externalId)
        writer.name("token")
        stringAdapter.toJson(writer, value.token)
        writer.endObject()
    }

    public override fun toString(): String = buildString(50) {
        append("GeneratedJsonAdapter(").append("AccountApi.SocialLoginBody").append(')')
        }
}
