/*
 * Converts RetrofittingStrategy to and from a JSON object with the keys type and lsfThreshold,
 * skipping any other keys. Both properties are required. fromJson gathers them into nullable
 * locals while it scans the keys. After the object closes, it fails if either local is still null.
 * The constructor therefore only ever receives non-null values.
 */
package com.rendaro.wingsforlifeworldrun.model.config

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class RetrofittingStrategyJsonAdapter(moshi: Moshi) : JsonAdapter<RetrofittingStrategy>() {
    private val options: JsonReader.Options

    private val stringAdapter: JsonAdapter<String>

    private val doubleAdapter: JsonAdapter<Double>

    init {
        options = JsonReader.Options.of("type", "lsfThreshold")
        stringAdapter = moshi.adapter(String::class.java, emptySet(), "type")
        // The primitive double type is requested, matching the non-nullable Double property.
        doubleAdapter = moshi.adapter(kotlin.Double::class.javaPrimitiveType!!, emptySet(), "lsfThreshold")
    }

    override fun fromJson(reader: JsonReader): RetrofittingStrategy {
        reader.beginObject()
        var type: String? = null
        var lsfThreshold: Double? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    type = stringAdapter.fromJson(reader)
                    // An explicit JSON null for type is rejected here, at the reader's current
                    // path, instead of being reported later as missing.
                    if (type == null) {
                        throw Util.unexpectedNull("type", "type", reader)
                    }
                }
                1 -> {
                    lsfThreshold = doubleAdapter.fromJson(reader)
                    if (lsfThreshold == null) {
                        throw Util.unexpectedNull("lsfThreshold", "lsfThreshold", reader)
                    }
                }
            }
        }
        reader.endObject()
        // These checks catch keys that never appeared: for {"type":"a"} the loop ends with
        // lsfThreshold still null, so the second check throws.
        if (type == null) {
            throw Util.missingProperty("type", "type", reader)
        }
        if (lsfThreshold == null) {
            throw Util.missingProperty("lsfThreshold", "lsfThreshold", reader)
        }
        return RetrofittingStrategy(
            type = type,
            lsfThreshold = lsfThreshold
        )
    }

    override fun toJson(writer: JsonWriter, value_: RetrofittingStrategy?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("type")
        stringAdapter.toJson(writer, value_.type)
        writer.name("lsfThreshold")
        doubleAdapter.toJson(writer, value_.lsfThreshold)
        writer.endObject()
    }

    override fun toString(): String {
        // Capacity 42 equals the label length: 21 + 20 + 1 characters.
        return buildString(42) { append("GeneratedJsonAdapter(").append("RetrofittingStrategy").append(')') }
    }
}
