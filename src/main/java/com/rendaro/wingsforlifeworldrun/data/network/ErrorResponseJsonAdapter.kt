/*
 * Converts ErrorResponse to and from JSON, using a bitmask to record whether "message" was present
 * so that the Kotlin default can apply when it is not. If the key was seen, the public constructor
 * is called directly. Otherwise the synthetic defaults constructor is found by reflection on first
 * use and cached in a volatile field for later calls.
 */
package com.rendaro.wingsforlifeworldrun.data.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ErrorResponseJsonAdapter(moshi: Moshi) : JsonAdapter<ErrorResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("message")

    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "message")

    @Volatile
    private var constructorRef: Constructor<ErrorResponse>? = null

    @Suppress("UNCHECKED_CAST")
    override fun fromJson(reader: JsonReader): ErrorResponse {
        var messageValue: String? = null
        // All bits start set; while bit 0 is still set, message is treated as missing and gets its
        // default.
        var mask1 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    messageValue = stringAdapter.fromJson(reader)
                    // Bit 0 is cleared whenever the key appears, even if its value is JSON null,
                    // so an explicit null bypasses the default.
                    mask1 = mask1 and 1.inv()
                }
            }
        }
        reader.endObject()
        // All defaulted parameters were present: call the constructor directly
        if (mask1 == -2) {
            return ErrorResponse(messageValue)
        }
        // Two threads may both look the constructor up; the volatile write publishes one result
        // and later reads reuse it.
        val localConstructor: Constructor<ErrorResponse> =
            this.constructorRef ?: ErrorResponse::class.java.getDeclaredConstructor(
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        // With mask -1 the constructor ignores the passed null for message and applies the
        // declared default instead.
        val instance = localConstructor.newInstance(
            messageValue,
            mask1,
            null
        )
        return instance
    }

    override fun toJson(writer: JsonWriter, value: ErrorResponse?) {
        // Nulls are rejected here, so callers that need to write a null must wrap this adapter.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("message")
        stringAdapter.toJson(writer, value.message)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ErrorResponse)"
}
