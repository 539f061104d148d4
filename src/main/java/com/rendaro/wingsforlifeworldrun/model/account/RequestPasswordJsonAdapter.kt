/*
 * Moshi adapter that maps the single required email key to and from RequestPassword. Unknown keys
 * are skipped, so an object with extra fields still parses as long as email is present and not
 * null.
 */
package com.rendaro.wingsforlifeworldrun.model.account

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class RequestPasswordJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RequestPassword>() {
    private val options: JsonReader.Options = JsonReader.Options.of("email")
    private val emailAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "email")

    override fun fromJson(reader: JsonReader): RequestPassword {
        var email: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // A JSON null for email throws here, naming the property and key, before the
                // missing-key check is reached.
                0 -> email = emailAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("email", "email", reader)
            }
        }
        reader.endObject()
        // email is still null here only when the key never appeared, as for {}, which throws
        // missingProperty.
        return RequestPassword(email ?: throw Util.missingProperty("email", "email", reader))
    }

    /**
     * A null value_ throws instead of writing JSON null; only the email key is written.
     */
    override fun toJson(writer: JsonWriter, value_: RequestPassword?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("email")
        emailAdapter.toJson(writer, value_.email)
        writer.endObject()
    }

    override fun toString(): String = StringBuilder(37)
        .apply {
            append("GeneratedJsonAdapter(RequestPassword)")
        }.toString()
}
