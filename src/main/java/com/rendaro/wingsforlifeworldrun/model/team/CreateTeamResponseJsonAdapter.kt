/*
 * Reads and writes CreateTeamResponse as a JSON object with the single key shareUrlJoinOrRegister.
 * fromJson keeps that value in a local variable, skips every other key, and builds the response
 * after endObject. toJson always writes the key, even when its value is null.
 */
package com.rendaro.wingsforlifeworldrun.model.team

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

@Suppress("unused", "removal", "DEPRECATION")
class CreateTeamResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CreateTeamResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("shareUrlJoinOrRegister")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(
        String::class.java, emptySet(), "shareUrlJoinOrRegister")

    /**
     * The capacity of 40 fits exactly: the 21-character prefix, the 18-character class name and
     * the closing parenthesis.
     */
    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("CreateTeamResponse").append(')') }

    override fun fromJson(reader: JsonReader): CreateTeamResponse {
        var shareUrlJoinOrRegister: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Index 0 is shareUrlJoinOrRegister, and -1 stands for any other key, which is
            // skipped.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> shareUrlJoinOrRegister = stringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // No field is required, so an empty object gives a response whose URL is null.
        return CreateTeamResponse(
            shareUrlJoinOrRegister = shareUrlJoinOrRegister
        )
    }

    override fun toJson(writer: JsonWriter, value: CreateTeamResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("shareUrlJoinOrRegister")
        stringAdapter.toJson(writer, value.shareUrlJoinOrRegister)
        writer.endObject()
    }
}
