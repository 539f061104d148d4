/*
 * Reads and writes a UserTermsResponse as a JSON object with one "terms" key, passing the list
 * contents to a Moshi-provided List<UserTerm> adapter and failing when that key is absent or null.
 */
package com.rendaro.wingsforlifeworldrun.model.user

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class UserTermsResponseJsonAdapter(moshi: Moshi) : JsonAdapter<UserTermsResponse>() {
    /**
     * selectName matches names against this table: 0 means the name was "terms", -1 means any
     * other name.
     */
    val options: JsonReader.Options = JsonReader.Options.of("terms")

    val nullableListOfUserTermAdapter: JsonAdapter<List<UserTerm>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, UserTerm::class.java), setOf(),
            "terms"
        )

    override fun fromJson(reader: JsonReader): UserTermsResponse {
        var terms: List<UserTerm>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped as name and value together so the reader lands on
                    // the next key.
                    reader.skipName()
                    reader.skipValue()
                }

                // A JSON null for "terms" throws here instead of being stored; a repeated key
                // keeps the last list read.
                0 -> terms = nullableListOfUserTermAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "terms", "terms", reader)
            }
        }
        reader.endObject()
        // terms is still null here only if the key never appeared.
        return UserTermsResponse(terms ?: throw Util.missingProperty("terms", "terms", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: UserTermsResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("terms")
        nullableListOfUserTermAdapter.toJson(writer, value.terms)
        writer.endObject()
    }

    override fun toString(): String {
        return buildString(39) {
            append("GeneratedJsonAdapter(").append("UserTermsResponse").append(')')
        }
    }
}
