/*
 * Reads and writes AndroidSpecific as a JSON object with the keys minimumVersionCode, retrofitting
 * and analyticsUrl, and hands each value to its own delegate adapter taken from the given Moshi.
 * fromJson gathers the values into locals and uses a bitmask to record whether retrofitting
 * appeared. It then builds the object with either the plain constructor or a defaults constructor
 * found by reflection. toJson writes the three keys in a fixed order and throws on a null value.
 */
package com.rendaro.wingsforlifeworldrun.model.config

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class AndroidSpecificJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<AndroidSpecific>() {

    /**
     * selectName returns the index in this list, so the order must match the branches 0, 1 and 2
     * in fromJson; the JSON key retrofitting fills retrofittingStrategy.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "minimumVersionCode",
        "retrofitting",
        "analyticsUrl",
    )
    private val minimumVersionCodeAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.javaPrimitiveType!!,
        emptySet(),
        "minimumVersionCode",
    )
    private val retrofittingStrategyAdapter: JsonAdapter<RetrofittingStrategy?> =
        moshi.adapter(
            RetrofittingStrategy::class.java,
            emptySet(),
            "retrofittingStrategy",
        )
    private val analyticsUrlAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "analyticsUrl",
    )

    @Volatile
    private var constructorRef: Constructor<AndroidSpecific>? = null

    override fun fromJson(reader: JsonReader): AndroidSpecific? {
        var minimumVersionCode: Int? = null
        var retrofittingStrategy: RetrofittingStrategy? = null
        var analyticsUrl: String? = null
        // All 32 bits start set, and only bit 1, for the second constructor parameter, is ever
        // cleared, so the mask ends as either -1 or 0xfffffffd (-3).
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A repeated key overwrites the earlier value; a null value throws here at once,
                // while an absent key is caught only after the object ends.
                0 -> minimumVersionCode = minimumVersionCodeAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "minimumVersionCode",
                        "minimumVersionCode",
                        reader,
                    )

                1 -> {
                    // An explicit JSON null still counts as given, so the field becomes null
                    // rather than taking its default.
                    retrofittingStrategy = retrofittingStrategyAdapter.fromJson(reader)
                    // Clear bit 1: retrofittingStrategy was given, so its default is not used.
                    mask0 = mask0 and 0xfffffffd.toInt()
                }

                2 -> analyticsUrl = analyticsUrlAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "analyticsUrl",
                    "analyticsUrl",
                    reader,
                )

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The mask equals -3 only when retrofitting appeared, so every argument is known and the
        // ordinary constructor is used.
        if (mask0 == 0xfffffffd.toInt()) {
            return AndroidSpecific(
                minimumVersionCode = minimumVersionCode ?: throw Util.missingProperty(
                    "minimumVersionCode",
                    "minimumVersionCode",
                    reader,
                ),
                retrofittingStrategy = retrofittingStrategy,
                analyticsUrl = analyticsUrl ?: throw Util.missingProperty(
                    "analyticsUrl",
                    "analyticsUrl",
                    reader,
                ),
            )
        } else {
            // Use the synthetic defaults constructor so missing properties get their default values.
            val localConstructor: Constructor<AndroidSpecific> = this.constructorRef
                ?: AndroidSpecific::class.java.getDeclaredConstructor(
                    Int::class.javaPrimitiveType,
                    RetrofittingStrategy::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER,
                ).also { this.constructorRef = it }
            // Arguments follow the Kotlin defaults-constructor layout: the three fields, then the
            // mask, then a marker slot passed as null; with mask -1, set bit 1 makes it use
            // retrofittingStrategy's default in place of the null passed here.
            return localConstructor.newInstance(
                minimumVersionCode ?: throw Util.missingProperty(
                    "minimumVersionCode",
                    "minimumVersionCode",
                    reader,
                ),
                retrofittingStrategy,
                analyticsUrl ?: throw Util.missingProperty(
                    "analyticsUrl",
                    "analyticsUrl",
                    reader,
                ),
                mask0,
                null,
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: AndroidSpecific?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written in the same order as options.
        writer.beginObject()
        writer.name("minimumVersionCode")
        minimumVersionCodeAdapter.toJson(writer, value_.minimumVersionCode)
        writer.name("retrofitting")
        retrofittingStrategyAdapter.toJson(writer, value_.retrofittingStrategy)
        writer.name("analyticsUrl")
        analyticsUrlAdapter.toJson(writer, value_.analyticsUrl)
        writer.endObject()
    }

    /**
     * Capacity 37 is the exact result length: 21 for "GeneratedJsonAdapter(", 15 for
     * "AndroidSpecific" and 1 for ")".
     */
    override fun toString(): String = buildString(capacity = 37) {
        append("GeneratedJsonAdapter(").append("AndroidSpecific").append(')')
    }
}
