/*
 * Converts JoinTeamRequest values to and from a JSON object with the single required key password.
 * fromJson skips any other key, rejects a null or missing password, and builds the request after
 * endObject. toJson refuses a null request and writes only the password key.
 */
package com.rendaro.wingsforlifeworldrun.model.team

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("unused", "removal", "DEPRECATION")
class JoinTeamRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<JoinTeamRequest>() {
    private val options: JsonReader.Options = JsonReader.Options.of("password")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
        emptySet(), "password")

    /**
     * The capacity of 37 equals the 21-character prefix plus the 15-character name and the closing
     * parenthesis.
     */
    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("JoinTeamRequest").append(')') }

    override fun fromJson(reader: JsonReader): JoinTeamRequest {
        var password: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // A JSON null password throws unexpectedNull here. If the key repeats, its last
                // value wins.
                0 -> password = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("password",
                        "password", reader)
            }
        }
        reader.endObject()
        // An object with no password key throws missingProperty here rather than producing a
        // request.
        return JoinTeamRequest(
            password = password ?: throw Util.missingProperty("password", "password", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: JoinTeamRequest?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("password")
        stringAdapter.toJson(writer, value.password)
        writer.endObject()
    }
}
