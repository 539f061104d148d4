/*
 * Moshi adapter that reads the birthdate and startnumber keys into birthDate and bibNumber and
 * writes them back under the same keys. Both properties are required: a JSON null fails while its
 * value is read, and a missing key fails after the object ends.
 */
package com.rendaro.wingsforlifeworldrun.model.account

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class RequestEmailJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RequestEmail>() {
    private val options: JsonReader.Options = JsonReader.Options.of("birthdate",
        "startnumber")
    /**
     * Shared by both properties, since both are non-null strings.
     */
    private val birthDateAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "birthDate")

    override fun fromJson(reader: JsonReader): RequestEmail {
        var birthDate: String? = null
        var bibNumber: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Unknown keys are skipped; a repeated key overwrites the earlier value.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> birthDate = birthDateAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("birthDate", "birthdate", reader)
                1 -> bibNumber = birthDateAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("bibNumber", "startnumber", reader)
            }
        }
        reader.endObject()
        // Example: {"birthdate":"x"} parses to the end of the object, then throws missingProperty
        // for bibNumber because startnumber never appeared.
        return RequestEmail(birthDate ?: throw Util.missingProperty("birthDate", "birthdate", reader),
            bibNumber ?: throw Util.missingProperty("bibNumber", "startnumber", reader))
    }

    /**
     * Always writes both keys in the same order; a null value_ throws rather than writing JSON
     * null.
     */
    override fun toJson(writer: JsonWriter, value_: RequestEmail?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("birthdate")
        birthDateAdapter.toJson(writer, value_.birthDate)
        writer.name("startnumber")
        birthDateAdapter.toJson(writer, value_.bibNumber)
        writer.endObject()
    }

    override fun toString(): String = StringBuilder(34)
        .apply {
            append("GeneratedJsonAdapter(RequestEmail)")
        }.toString()
}
