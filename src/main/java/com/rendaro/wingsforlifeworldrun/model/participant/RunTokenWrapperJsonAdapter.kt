/*
 * Reads and writes RunTokenWrapper as JSON using the same pattern as the RunInfo adapter. It reads
 * the single accessToken key and tracks its presence in a mask. It then builds the object either
 * directly or through the defaults constructor, which is found by reflection and cached.
 */
package com.rendaro.wingsforlifeworldrun.model.participant

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class RunTokenWrapperJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RunTokenWrapper>() {

    private val options: JsonReader.Options = JsonReader.Options.of("accessToken")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "accessToken")

    @Volatile
    private var constructorCache: Constructor<RunTokenWrapper>? = null

    override fun fromJson(reader: JsonReader): RunTokenWrapper {
        reader.beginObject()
        var accessToken: String? = null
        // -1 marks accessToken as not yet seen, and clearing bit 0 when it is read turns the mask
        // into -2.
        var mask = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A present but null accessToken throws instead of falling back to the empty
                    // default, because only an absent key gets the default.
                    accessToken = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "accessToken", "accessToken", reader)
                    mask = mask and 1.inv()
                }
            }
        }
        reader.endObject()
        if (mask == -2) {
            return RunTokenWrapper(accessToken as String)
        }
        // The lookup signature must match the constructor exactly: a String, then the int mask,
        // then the marker, which is passed as null.
        val localConstructor: Constructor<RunTokenWrapper> = this.constructorCache ?:
            RunTokenWrapper::class.java.getDeclaredConstructor(
                String::class.java, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                this.constructorCache = it
            }
        return localConstructor.newInstance(accessToken, mask, null)
    }

    override fun toJson(writer: JsonWriter, value: RunTokenWrapper?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("accessToken")
        stringAdapter.toJson(writer, value.accessToken)
        writer.endObject()
    }

    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("RunTokenWrapper").append(')')
    }
}
