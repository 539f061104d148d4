/*
 * Converts ErrorResponse to and from JSON and applies the Kotlin default for message when the key
 * is absent. fromJson records in a bit mask which keys it saw. If message was seen, it calls the
 * primary constructor directly. Otherwise it calls the synthetic defaults constructor, which is
 * looked up by reflection once and then cached.
 */
package com.rendaro.wingsforlifeworldrun.model.common

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ErrorResponseJsonAdapter(moshi: Moshi) : JsonAdapter<ErrorResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("message")

    private val messageAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "message")

    /**
     * Volatile so that a constructor cached by one thread is visible to the others; concurrent
     * first calls may each look it up and store it.
     */
    @Volatile
    private var cachedConstructor: Constructor<ErrorResponse>? = null

    override fun toString(): String =
        "GeneratedJsonAdapter(ErrorResponse)".let {
            @Suppress("ConvertToStringTemplate")
            buildString(35) { append(it) }
        }

    override fun fromJson(reader: JsonReader): ErrorResponse? {

        var message: String? = null

        // Bit 0 set means message was not read and should take its default; -1 starts with every
        // bit set.
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    message = messageAdapter.fromJson(reader)
                    // Clears bit 0: -1 and 0xfffffffe gives 0xfffffffe (that is, -2), marking
                    // message as supplied even when its value was JSON null.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // A mask of -2 means every parameter with a default was given, so the plain constructor is
        // enough; a mask of -1 means message was absent.
        return if (mask0 == 0xfffffffe.toInt()) {

            ErrorResponse(
                message,
            )
        } else {
            // The defaults constructor takes the parameters, then the mask, then a marker argument
            // passed as null, and it uses the default for each parameter whose bit is set.
            val localConstructor: Constructor<ErrorResponse> =
                this.cachedConstructor ?: ErrorResponse::class.java.getDeclaredConstructor(
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                )
                    .also { this.cachedConstructor = it }
            localConstructor.newInstance(
                message,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: ErrorResponse?) {
        if (value == null) throw NullPointerException(
            "value_ was null! Wrap in .nullSafe() to write nullable values."
        )
        writer.beginObject()
        writer.name("message")
        messageAdapter.toJson(writer, value.message)

        writer.endObject()
    }
}
