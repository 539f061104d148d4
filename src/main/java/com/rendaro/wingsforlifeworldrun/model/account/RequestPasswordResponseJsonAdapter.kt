/*
 * Moshi adapter for RequestPasswordResponse that reads and writes one nullable message key. Unlike
 * the adapters for required fields, it raises no unexpectedNull or missingProperty error, so any
 * JSON object that the reader can parse yields a result.
 */
package com.rendaro.wingsforlifeworldrun.model.account

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class RequestPasswordResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RequestPasswordResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("message")
    private val messageAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "message")

    override fun fromJson(reader: JsonReader): RequestPasswordResponse {
        var message: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // A JSON null is kept as null; a repeated key overwrites the earlier value.
                0 -> message = messageAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // An empty object {} yields RequestPasswordResponse(null), the same result as an explicit
        // null.
        return RequestPasswordResponse(message)
    }

    /**
     * message is written even when null; whether it then appears in the output depends on the
     * writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value_: RequestPasswordResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("message")
        messageAdapter.toJson(writer, value_.message)
        writer.endObject()
    }

    override fun toString(): String = StringBuilder(45)
        .apply {
            append("GeneratedJsonAdapter(RequestPasswordResponse)")
        }.toString()
}
