/*
 * Converts between JoinTeamRequest and a JSON object with one required password string. fromJson
 * skips every other key, rejects a JSON null, and throws after the closing brace if password never
 * appeared. toJson writes exactly {"password":...}. The adapter holds no state besides its options
 * and its String adapter, so one instance can be reused.
 */
package com.rendaro.wingsforlifeworldrun.data.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class JoinTeamRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<JoinTeamRequest>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("password")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter<String>(String::class.java, emptySet(), "password")

    override fun fromJson(reader: JsonReader): JoinTeamRequest {
        var password: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // {"password":"a","password":"b"} keeps "b", because a repeated key overwrites the
                // earlier value.
                0 -> password = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("password", "password", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return JoinTeamRequest(
            password = password ?: throw Util.missingProperty("password", "password", reader)
        )
    }

    /**
     * A null request throws a NullPointerException. Extra fields read by fromJson are not kept, so
     * writing never reproduces them.
     */
    override fun toJson(writer: JsonWriter, value: JoinTeamRequest?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("password")
        stringAdapter.toJson(writer, value.password)
        writer.endObject()
    }

    override fun toString(): String = buildString(31) {
        append("GeneratedJsonAdapter(").append("JoinTeamRequest").append(')')
    }
}
