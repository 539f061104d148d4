/*
 * Converts AccountApi.RunSessionResponse to and from a JSON object with a "runId" string and a
 * nested "token" object. The token is handled by whatever adapter the Moshi instance supplies for
 * AccountApi.RunSessionToken. fromJson accepts the keys in any order and skips unknown ones. It
 * fails if either key is null or absent. toJson always writes runId and then token.
 */
package com.rendaro.wingsforlifeworldrun.data.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AccountApi_RunSessionResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AccountApi.RunSessionResponse>() {
    /**
     * The order here fixes the selectName results: 0 is runId and 1 is token. Reordering the names
     * without changing the when branches would swap which field each value lands in.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("runId", "token")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
        emptySet(), "runId")

    private val tokenAdapter: JsonAdapter<AccountApi.RunSessionToken> =
        moshi.adapter<AccountApi.RunSessionToken>(AccountApi.RunSessionToken::class.java, emptySet(),
        "token")

    public override fun fromJson(reader: JsonReader): AccountApi.RunSessionResponse {
        var runId: String? = null
        var token: AccountApi.RunSessionToken? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null fails at once with unexpectedNull. An absent key is caught
                // only after the whole object has been read.
                0 -> runId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("runId",
                    "runId", reader)
                1 -> token = tokenAdapter.fromJson(reader) ?: throw Util.unexpectedNull("token",
                    "token", reader)
                -1 -> {
                    // The unknown key and its whole value, nested or not, are discarded, so extra
                    // server fields do not break parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If both keys are missing, the runId argument is evaluated first, so the error names
        // runId.
        return AccountApi.RunSessionResponse(
            runId = runId ?: throw Util.missingProperty("runId", "runId", reader),
            token = token ?: throw Util.missingProperty("token", "token", reader)
        )
    }

    public override fun toJson(writer: JsonWriter, value: AccountApi.RunSessionResponse?) {
        // Null is rejected rather than written as JSON null; nullable output needs the nullSafe
        // wrapper that the message names.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("runId")
        stringAdapter.toJson(writer, value.runId)
        writer.name("token")
        tokenAdapter.toJson(writer, value.token)
        writer.endObject()
    }

    public override fun toString(): String = buildString(48) {
        append("GeneratedJsonAdapter(").append("AccountApi.RunSessionResponse").append(')') }
}
